// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.core.component;

/** Key of one piece of item data. */
public class DataComponentType<T> {
}
