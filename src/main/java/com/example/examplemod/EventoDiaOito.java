package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Day 8 — The Materialization.
 *
 * From day 8 on, the event triggers the first time any player is near a bed.
 * From that moment a distance counter counts down once per second, starting
 * at 300.  When the counter hits zero a GIANT Perseguidor materialises 3 blocks
 * behind the first player and starts chasing them immediately.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaOito {

    /** Distance counter reset value (in server seconds). */
    private static final int DISTANCIA_INICIAL = 300;

    /** Search radius when checking whether a player is near a bed. */
    private static final int RAIO_DETECCAO_CAMA = 6;

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            ModSavedData dados  = ModSavedData.get(level);
            // Day count starts at 1, so day times 0 to 23999 are day 1 and 168000 onwards is day
            // 8.
            long          diaAtual = (level.getDayTime() / 24000L) + 1L;

            // Once the giant has materialised, this event never runs again for the world.
            if (diaAtual < 8L || dados.diaOitoConcluido) continue;

            if (!dados.diaOitoPerseguicaoIniciada) {
                // Waiting: check whether any player is near a bed
                for (ServerPlayer player : level.players()) {
                    if (estaPertoDeCama(level, player)) {
                        dados.diaOitoPerseguicaoIniciada = true;
                        dados.diaOitoDistanciaRestante   = DISTANCIA_INICIAL;
                        dados.setDirty();

                        player.displayClientMessage(
                                Component.literal("§4Você sente algo enorme se aproximando..."), false);
                        level.playSound(null, player.blockPosition(),
                                SoundEvents.WARDEN_ROAR, SoundSource.HOSTILE, 0.6f, 0.4f);
                        // Only the first player found near a bed starts the countdown; the rest
                        // are not checked that tick.
                        break; // one trigger is enough
                    }
                }
                // The countdown begins on a later tick, never on the tick that triggered it.
                continue;
            }

            // Countdown active — tick once per second (every 20 game ticks)
            if (event.getServer().getTickCount() % 20 != 0) continue;

            dados.diaOitoDistanciaRestante--;
            dados.setDirty();

            // Using <= rather than == means a counter that is already at or below zero still
            // triggers.
            if (dados.diaOitoDistanciaRestante <= 0) {
                materializar(level, dados);
            }
        }
    }

    /** Returns true if the player is within RAIO_DETECCAO_CAMA blocks of any bed. */
    private static boolean estaPertoDeCama(ServerLevel level, ServerPlayer player) {
        BlockPos centro = player.blockPosition();
        // The scanned box spans 13 x 5 x 13 blocks, 845 positions, and is checked every tick until
        // the trigger.
        for (BlockPos pos : BlockPos.betweenClosed(
                centro.offset(-RAIO_DETECCAO_CAMA, -2, -RAIO_DETECCAO_CAMA),
                centro.offset( RAIO_DETECCAO_CAMA,  2,  RAIO_DETECCAO_CAMA))) {
            if (level.getBlockState(pos).getBlock() instanceof BedBlock) return true;
        }
        return false;
    }

    /** Materialise the GIANT Perseguidor 3 blocks behind the first player. */
    private static void materializar(ServerLevel level, ModSavedData dados) {
        // The event is marked done before a player is looked up, so it ends even if no one is
        // online or the entity cannot be created.
        dados.diaOitoConcluido = true;
        dados.setDirty();

        ServerPlayer player = level.players().isEmpty() ? null : level.players().get(0);
        if (player == null) return;

        // The facing comes from the yaw alone, so the giant is 3 blocks behind the player wherever
        // they look up or down.
        Vec3 direcao = Vec3.directionFromRotation(0.0F, player.getYRot());
        double x = player.getX() - direcao.x * 3.0;
        double z = player.getZ() - direcao.z * 3.0;

        PerseguidorEntity grandao = ModEntities.PERSEGUIDOR.get().create(level);
        if (grandao == null) return;

        grandao.setGrande(true);
        grandao.moveTo(x, player.getY(), z, 0f, 0f);
        level.addFreshEntity(grandao);
        // The chase starts only after the entity has been added to the level.
        grandao.iniciarPerseguicaoDireta(player);

        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 2.0f, 0.4f);
    }

    /** Returns the remaining distance counter, or null while the chase is not running. */
    public static Integer getDistanciaRestante(ServerLevel level) {
        ModSavedData dados = ModSavedData.get(level);
        // Returns null both before the trigger and after the materialisation.
        if (!dados.diaOitoPerseguicaoIniciada || dados.diaOitoConcluido) return null;
        return dados.diaOitoDistanciaRestante;
    }
}
