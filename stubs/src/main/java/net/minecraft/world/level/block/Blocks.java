// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    /**
     * Chest and bell (below) are plain Block objects here, where Minecraft uses ChestBlock and
     * BellBlock.
     */
    public static final Block CHEST = register("chest", new Block(BlockBehaviour.Properties.of()));
    public static final Block RED_BED = register("red_bed", new BedBlock(BlockBehaviour.Properties.of()));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockBehaviour.Properties.of()));
    public static final Block OAK_LOG = register("oak_log", new Block(BlockBehaviour.Properties.of()));
    public static final Block BELL = register("bell", new Block(BlockBehaviour.Properties.of()));

    static {
        BlockTags.LOGS.add(OAK_LOG);
    }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register("minecraft:" + name, block);
        return block;
    }
}
