// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A flat world: stone below y=64, air from there up, unless a block was set. */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");

    public final boolean isClientSide;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long dayTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public abstract List<ServerPlayer> players();

    public abstract boolean addFreshEntity(Entity entity);

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.getY() < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * The flags are ignored and no neighbor updates run, and it returns true even when nothing
     * changes, where Minecraft gives false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() == Blocks.CHEST) blockEntities.put(pos, new ChestBlockEntity());
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** One above the highest non-air block of the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type gives the same scan.
        int y = 320;
        while (y > -64 && getBlockState(new BlockPos(x, y - 1, z)).isAir()) y--;
        return y;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Prints a line instead of sending the sound to players, and ignores volume, pitch and the
        // excluded player.
        MinecraftServer.print("[sound] " + sound + " at " + MinecraftServer.format(x, y, z));
    }

    /**
     * A negative distance finds no player here, unlike Minecraft, where it means no limit.
     */
    public Player getNearestPlayer(Entity from, double distance) {
        Player nearest = null;
        for (Player player : players()) {
            if (player.isAlive() && player.distanceTo(from) <= distance
                    && (nearest == null || player.distanceTo(from) < nearest.distanceTo(from))) nearest = player;
        }
        return nearest;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && box.contains(entity.position())) found.add(type.cast(entity));
        }
        return found;
    }
}
