// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING
    }
}
