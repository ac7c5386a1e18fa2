// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    /** The value this attribute takes for a base value; a ranged attribute clamps it. */
    public double sanitizeValue(double value) { return value; }
}
