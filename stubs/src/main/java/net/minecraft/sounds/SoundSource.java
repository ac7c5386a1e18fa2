// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, NEUTRAL, AMBIENT
}
