// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity; no modifiers here, so the value is the base value kept in the attribute's range. */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getValue() { return attribute.sanitizeValue(baseValue); }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
}
