// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    boolean is(ResourceKey<T> key);
}
