// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect("minecraft:speed");
    public static final MobEffect MOVEMENT_SLOWDOWN = new MobEffect("minecraft:slowness");
    public static final MobEffect DAMAGE_BOOST = new MobEffect("minecraft:strength");
    public static final MobEffect BLINDNESS = new MobEffect("minecraft:blindness");
}
