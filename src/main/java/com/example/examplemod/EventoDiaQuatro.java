package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Day 4 — The Gift.
 *
 * From day 4 on, a "presente" block is placed in a free spot next to a bed
 * near each player.
 *
 * Tracked players are stored in ModSavedData.diaQuatroPresenteados so the gift
 * is given only once per player.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaQuatro {

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;
            long diaAtual = (level.getDayTime() / 24000L) + 1L;
            if (diaAtual < 4L) continue;
            ModSavedData dados = ModSavedData.get(level);
            for (ServerPlayer player : level.players()) {
                // Players already in the set are skipped; one who is never near a bed with free
                // space is retried every tick.
                if (dados.diaQuatroPresenteados.contains(player.getUUID())) continue;
                if (colocarPresente(level, player)) {
                    dados.diaQuatroPresenteados.add(player.getUUID());
                    dados.setDirty();
                    player.displayClientMessage(
                            Component.literal("§5A lua ficou vermelha esta noite..."), false);
                }
            }
        }
    }

    private static boolean colocarPresente(ServerLevel level, ServerPlayer player) {
        // Find a bed near the player
        BlockPos cama = procurarCama(level, player.blockPosition());
        // With no bed in range, nothing is recorded, so the player is checked again next tick.
        if (cama == null) return false;
        // Place the presente block next to the bed
        BlockPos[] candidatos = {
            cama.north(), cama.south(), cama.east(), cama.west(),
            cama.above(), cama.north().above(), cama.south().above()
        };
        // Candidates are tried in order and the first air block wins; if all seven are filled, the
        // gift is skipped this tick.
        for (BlockPos candidato : candidatos) {
            if (level.getBlockState(candidato).isAir()) {
                level.setBlockAndUpdate(candidato, ModBlocks.PRESENTE.get().defaultBlockState());
                return true;
            }
        }
        return false;
    }

    private static BlockPos procurarCama(ServerLevel level, BlockPos centro) {
        // The box spans 33 x 11 x 33 blocks, and the first bed found wins, whichever bed half it
        // is.
        for (BlockPos pos : BlockPos.betweenClosed(
                centro.offset(-16, -5, -16), centro.offset(16, 5, 16))) {
            if (level.getBlockState(pos).getBlock() instanceof BedBlock) {
                return pos.immutable();
            }
        }
        return null;
    }
}
