// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>();
}
