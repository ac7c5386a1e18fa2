// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

/** An attribute whose value is kept between a minimum and a maximum. */
public class RangedAttribute extends Attribute {
    private final double min, max;

    public RangedAttribute(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public double sanitizeValue(double value) { return Math.max(min, Math.min(max, value)); }
}
