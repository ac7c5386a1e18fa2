// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
