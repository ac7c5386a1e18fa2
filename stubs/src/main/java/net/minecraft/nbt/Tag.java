// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
}
