// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.resources;

public class ResourceLocation {
    private final String location;

    private ResourceLocation(String location) {
        this.location = location;
    }

    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft:" + path); }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // Nothing checks the characters, unlike the game.
        return new ResourceLocation(namespace + ":" + path);
    }

    @Override
    public String toString() { return location; }
}
