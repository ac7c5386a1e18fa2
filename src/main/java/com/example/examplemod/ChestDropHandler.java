package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs once per login, and only for players who have not yet received the chest.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class ChestDropHandler {
    private static final String TAG_JA_RECEBEU = "examplemod_recebeu_livro";

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        // The flag lives under the persisted compound, the only part of the persistent data that a
        // respawned player keeps, so it survives relogs and deaths; a flag that older saves left at
        // the top level still counts. Without it every login would place another chest.
        CompoundTag persistido = player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG);
        if (player.getPersistentData().getBoolean(TAG_JA_RECEBEU) || persistido.getBoolean(TAG_JA_RECEBEU)) return;

        // Coloca o baú 2 blocos na frente do player
        Direction direcao = player.getDirection();
        BlockPos posBau = player.blockPosition().relative(direcao, 2);

        // UPDATE_ALL updates neighbours and notifies clients. Any block already at that spot is
        // replaced.
        level.setBlock(posBau, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);

        BlockEntity blockEntity = level.getBlockEntity(posBau);
        // If the block entity is not a chest, no book is given, but the flag below is still set.
        if (blockEntity instanceof ChestBlockEntity chest) {
            chest.setItem(0, LivroPerseguidorCommand.criarLivroPerseguidor());
        }

        persistido.putBoolean(TAG_JA_RECEBEU, true);
        player.getPersistentData().put(Player.PERSISTED_NBT_TAG, persistido);
    }
}
