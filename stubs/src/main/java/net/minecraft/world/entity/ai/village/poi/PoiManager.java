// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Points of interest read off the placed blocks: every bell is a meeting point. */
public class PoiManager {
    private static final Holder<PoiType> MEETING = key -> key == PoiTypes.MEETING;
    private final Map<BlockPos, BlockState> blocks;

    public PoiManager(Map<BlockPos, BlockState> blocks) {
        this.blocks = blocks;
    }

    /**
     * Ignores occupancy and every type but meeting; the game checks both.
     */
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> type, BlockPos center, int radius,
                                          Occupancy occupancy) {
        if (!type.test(MEETING)) return Optional.empty();
        return blocks.entrySet().stream()
                .filter(e -> e.getValue().getBlock() == Blocks.BELL)
                .map(Map.Entry::getKey)
                .filter(pos -> distance(pos, center) <= radius)
                .min(Comparator.comparingDouble(pos -> distance(pos, center)));
    }

    private static double distance(BlockPos a, BlockPos b) {
        return Math.sqrt(Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2)
                + Math.pow(a.getZ() - b.getZ(), 2));
    }

    public enum Occupancy {
        ANY
    }
}
