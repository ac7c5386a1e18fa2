package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Day 3 — The Siege of Solitude + The Debt.
 *
 * From day 3 on, each player is visited once by a Perseguidor that waits at a
 * nearby door (or behind the player if no door is found) for bread, with
 * 10 minutes to comply.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaTres {

    /**
     * 20 ticks x 60 x 10 gives 12000 ticks.
     */
    private static final int TEMPO_ESPERA_DIA_TRES = 20 * 60 * 10; // 10 min

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;
            long diaAtual = (level.getDayTime() / 24000L) + 1L;
            if (diaAtual < 3L) continue;

            ModSavedData dados = ModSavedData.get(level);
            for (ServerPlayer player : level.players()) {
                if (dados.diaTresVisitados.contains(player.getUUID())) continue;
                // Mark as visited immediately, once per player
                dados.diaTresVisitados.add(player.getUUID());
                dados.setDirty();
                visitarJogador(level, player);
            }
        }
    }

    /**
     * Spawns a PerseguidorEntity at a door near the player (or behind the
     * player if no door is found).  It immediately starts waiting-for-bread mode.
     */
    private static void visitarJogador(ServerLevel level, ServerPlayer player) {
        // The search covers 21 x 11 x 21 blocks. Each door occupies two blocks, and the first
        // match in scan order is used.
        BlockPos portaEncontrada = procurarPorta(level, player.blockPosition(), 10, 5);

        PerseguidorEntity perseguidor = ModEntities.PERSEGUIDOR.get().create(level);
        if (perseguidor == null) return;

        if (portaEncontrada != null) {
            perseguidor.moveTo(
                    portaEncontrada.getX() + 0.5,
                    portaEncontrada.getY(),
                    portaEncontrada.getZ() + 0.5,
                    0f, 0f
            );
            level.addFreshEntity(perseguidor);
            level.playSound(null, portaEncontrada,
                    SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR, SoundSource.HOSTILE, 1.0f, 1.0f);
            player.displayClientMessage(
                    Component.literal("§6*Toc toc toc...* §fAlguém está batendo na porta."), false);
        } else {
            // No door found — spawn behind the player
            // The facing comes from the yaw alone, so the spawn is 3 blocks behind the player
            // wherever they look up or down.
            Vec3 direcao = Vec3.directionFromRotation(0.0F, player.getYRot());
            double x = player.getX() - direcao.x * 3.0;
            double z = player.getZ() - direcao.z * 3.0;
            perseguidor.moveTo(x, player.getY(), z, 0f, 0f);
            level.addFreshEntity(perseguidor);
            player.displayClientMessage(
                    Component.literal("§4Você sente uma presença atrás de você..."), false);
        }

        // Runs in both branches, so the entity has already been added to the level.
        perseguidor.iniciarEsperaDireta(player, TEMPO_ESPERA_DIA_TRES, Items.BREAD);
    }

    /** Searches the blocks around the center for a DoorBlock and returns its position. */
    private static BlockPos procurarPorta(ServerLevel level, BlockPos centro, int raioHorizontal, int raioVertical) {
        for (BlockPos pos : BlockPos.betweenClosed(
                centro.offset(-raioHorizontal, -raioVertical, -raioHorizontal),
                centro.offset( raioHorizontal,  raioVertical,  raioHorizontal))) {
            if (level.getBlockState(pos).getBlock() instanceof DoorBlock) {
                // The scan hands out a reused mutable position, so it must be copied before being
                // returned.
                return pos.immutable();
            }
        }
        return null;
    }
}
