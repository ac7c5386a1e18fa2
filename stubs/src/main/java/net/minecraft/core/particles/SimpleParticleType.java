// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.core.particles;

public class SimpleParticleType {
    private final String id;

    public SimpleParticleType(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
