// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.network.syncher;

/** Key of one synched value of an entity. */
public class EntityDataAccessor<T> {
}
