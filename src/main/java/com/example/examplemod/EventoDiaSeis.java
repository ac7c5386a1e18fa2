/*
 * Runs a one-time merchant sequence as a state machine driven by the server tick, on the overworld
 * only. The phase, the countdown and the Vendedor's and player's ids live in ModSavedData, so each
 * tick resumes where the last one stopped; the static sleep cooldown is the only state held in
 * memory. AGUARDANDO spawns the Vendedor beside a player and moves to COM_JOGADOR, which counts
 * down and removes it. ESPERANDO_TELEPORTE counts down again and respawns it at a village meeting
 * point, and NA_VILA then only switches its sleeping state by time of day.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Day 6 — The Nomadic Merchant.
 *
 * On day 6 a Vendedor appears in front of the first player, stays for 60 s,
 * sends one reminder 10 s before leaving, then reappears at the nearest village
 * meeting point and stays there, sleeping at night.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaSeis {

    /**
     * Phases in the order they are entered; a lost Vendedor in COM_JOGADOR sends the sequence back
     * to AGUARDANDO, where the diaSeisAtivado flag keeps it idle.
     */
    enum Fase { AGUARDANDO, COM_JOGADOR, ESPERANDO_TELEPORTE, NA_VILA }

    /**
     * The phase, the Vendedor's and the player's ids and the countdown are saved in ModSavedData,
     * so a restart carries on from them; only this sleep-check cooldown starts again at zero.
     */
    private static int cooldownDormir;

    /** 60 s at 20 TPS */
    private static final int DURACAO_COM_JOGADOR = 20 * 60;
    /** Warning fires 10 s before the Vendedor leaves */
    private static final int AVISO_RESTANTE = 20 * 10;
    /** 5 s wait before spawning in village */
    private static final int ESPERA_TELEPORTE = 20 * 5;

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            ModSavedData dados    = ModSavedData.get(level);
            // Day numbers start at 1: a day time of 120000 gives 120000 / 24000 + 1 = 6.
            long         diaAtual = (level.getDayTime() / 24000L) + 1L;

            switch (dados.diaSeisFase) {

                // ----------------------------------------------------------
                case AGUARDANDO -> {
                    // Inside the switch, continue moves on to the next level. diaSeisAtivado
                    // limits the spawn to once per world, even if the phase later drops back here.
                    if (diaAtual < 6L || dados.diaSeisAtivado) continue;
                    if (level.players().isEmpty()) continue;

                    ServerPlayer alvo = level.players().get(0);
                    dados.diaSeisAtivado = true;
                    dados.setDirty();
                    iniciarComJogador(level, dados, alvo);
                }

                // ----------------------------------------------------------
                case COM_JOGADOR -> tickComJogador(level, dados);

                // ----------------------------------------------------------
                case ESPERANDO_TELEPORTE -> tickEsperandoTeleporte(level, dados);

                // ----------------------------------------------------------
                case NA_VILA -> tickNaVila(level, dados);
            }
        }
    }

    // -------------------------------------------------------------------------
    // Phase logic
    // -------------------------------------------------------------------------

    private static void iniciarComJogador(ServerLevel level, ModSavedData dados, ServerPlayer jogador) {
        // Only the yaw is used, so the Vendedor lands 2 blocks ahead on the horizontal plane
        // however far the player looks up or down.
        Vec3 direcao = Vec3.directionFromRotation(0.0F, jogador.getYRot());
        double x = jogador.getX() + direcao.x * 2.0;
        double z = jogador.getZ() + direcao.z * 2.0;

        VendedorEntity vendedor = ModEntities.VENDEDOR.get().create(level);
        if (vendedor == null) return;

        vendedor.moveTo(x, jogador.getY(), z, 0f, 0f);
        level.addFreshEntity(vendedor);

        dados.diaSeisVendedorId = vendedor.getUUID();
        dados.diaSeisJogadorId  = jogador.getUUID();
        // The counter is in ticks, running from 1200 down to 0, one step per tick.
        dados.diaSeisContador   = DURACAO_COM_JOGADOR;
        dados.diaSeisFase       = Fase.COM_JOGADOR;

        jogador.displayClientMessage(
                Component.literal("§6Um vendedor misterioso apareceu na sua frente."), false);
    }

    private static void tickComJogador(ServerLevel level, ModSavedData dados) {
        // Marked dirty on every tick because the counter changes on every tick.
        dados.setDirty();
        Entity entidadeVendedor = level.getEntity(dados.diaSeisVendedorId);
        // A null lookup, such as for a removed or unloaded Vendedor, or a dead one ends the visit
        // early.
        if (!(entidadeVendedor instanceof VendedorEntity vendedor) || !vendedor.isAlive()) {
            dados.diaSeisFase = Fase.AGUARDANDO;
            return;
        }

        dados.diaSeisContador--;

        // 10 s warning
        if (dados.diaSeisContador == AVISO_RESTANTE) {
            // The warning uses equality, so it fires on exactly one tick, 1000 ticks in, when the
            // counter drops from 201 to 200. The player is looked up across the whole server by id
            // and skipped if offline.
            ServerPlayer jogador = level.getServer().getPlayerList().getPlayer(dados.diaSeisJogadorId);
            if (jogador != null) {
                jogador.displayClientMessage(
                        Component.literal("§6[Vendedor] §fSempre estarei nas vilas... me encontrem lá, se quiserem."), false);
            }
        }

        if (dados.diaSeisContador <= 0) {
            // The same counter is reused for the 100-tick wait before the village spawn.
            vendedor.discard();
            dados.diaSeisFase     = Fase.ESPERANDO_TELEPORTE;
            dados.diaSeisContador = ESPERA_TELEPORTE;
        }
    }

    private static void tickEsperandoTeleporte(ServerLevel level, ModSavedData dados) {
        dados.setDirty();
        dados.diaSeisContador--;
        if (dados.diaSeisContador > 0) return;

        // Find nearest village meeting point
        ServerPlayer jogador = level.getServer().getPlayerList().getPlayer(dados.diaSeisJogadorId);
        // Searches around the player who met the Vendedor while they are online, otherwise around
        // the world spawn.
        BlockPos centroReferencia = jogador != null
                ? jogador.blockPosition()
                : level.getSharedSpawnPos();

        // Takes the nearest meeting point within 100 blocks, occupied or not; with none found, the
        // Vendedor appears at the reference position itself.
        BlockPos vilaPos = level.getPoiManager().findClosest(
                tipo -> tipo.is(PoiTypes.MEETING),
                centroReferencia, 100,
                PoiManager.Occupancy.ANY)
                .map(BlockPos::immutable)
                .orElse(centroReferencia);

        VendedorEntity vendedor = ModEntities.VENDEDOR.get().create(level);
        if (vendedor == null) { dados.diaSeisFase = Fase.AGUARDANDO; return; }

        // Adding 0.5 centres it on the block.
        vendedor.moveTo(vilaPos.getX() + 0.5, vilaPos.getY(), vilaPos.getZ() + 0.5, 0f, 0f);
        // Gives it a home of radius 32 around the point, keeping its wandering near the village.
        vendedor.restrictTo(vilaPos, 32);
        level.addFreshEntity(vendedor);
        level.playSound(null, vilaPos, SoundEvents.VILLAGER_YES, SoundSource.NEUTRAL, 1.0f, 1.0f);

        dados.diaSeisVendedorId = vendedor.getUUID();
        dados.diaSeisFase       = Fase.NA_VILA;
        // Zero makes the first NA_VILA tick run the sleep check at once.
        cooldownDormir  = 0;
    }

    private static void tickNaVila(ServerLevel level, ModSavedData dados) {
        Entity entidadeVendedor = level.getEntity(dados.diaSeisVendedorId);
        // This phase does no respawning; it just returns until the entity can be found.
        if (!(entidadeVendedor instanceof VendedorEntity vendedor) || !vendedor.isAlive()) {
            return;
        }

        // Check sleep every ~5 s
        cooldownDormir--;
        if (cooldownDormir > 0) return;
        cooldownDormir = 100;

        long horaDoDia = level.getDayTime() % 24000L;
        // Night is 13000 to 23000 inclusive within the day; a day time of 133500 gives 13500, so
        // it sleeps. The state is set on every check, so it also wakes once morning comes.
        boolean ehNoite = horaDoDia >= 13000 && horaDoDia <= 23000;
        vendedor.setDormindo(ehNoite);
    }
}
