// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType SCULK_CHARGE_POP = new SimpleParticleType("minecraft:sculk_charge_pop");
}
