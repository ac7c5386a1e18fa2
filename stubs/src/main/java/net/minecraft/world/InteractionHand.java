// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
