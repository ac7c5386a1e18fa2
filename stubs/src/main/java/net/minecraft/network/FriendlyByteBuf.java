// Stand-in for Minecraft (not the game): only what the mod and the channel call.
package net.minecraft.network;

/** A message's bytes on their way; the mod's only message writes and reads none. */
public class FriendlyByteBuf {
}
