// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}
