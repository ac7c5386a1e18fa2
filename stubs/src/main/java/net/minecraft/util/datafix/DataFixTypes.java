// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.util.datafix;

/** Data is never upgraded here. */
public enum DataFixTypes {
    SAVED_DATA
}
