// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String location;

    public ResourceKey(String location) {
        this.location = location;
    }

    @Override
    public String toString() { return location; }
}
