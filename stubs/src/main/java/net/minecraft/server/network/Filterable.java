// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.server.network;

/** A text as written; nothing is filtered here. */
public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) { return new Filterable<>(value); }
}
