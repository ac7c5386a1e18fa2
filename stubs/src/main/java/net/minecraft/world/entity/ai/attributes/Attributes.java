// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new RangedAttribute(1.0, 1024.0);
    /**
     * Unclamped, unlike the game.
     */
    public static final Attribute MOVEMENT_SPEED = new Attribute();
    public static final Attribute ATTACK_DAMAGE = new Attribute();
    public static final Attribute FOLLOW_RANGE = new Attribute();
    public static final Attribute SCALE = new Attribute();
}
