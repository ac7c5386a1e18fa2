// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity; no modifiers here, so the value is the base value. */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
}
