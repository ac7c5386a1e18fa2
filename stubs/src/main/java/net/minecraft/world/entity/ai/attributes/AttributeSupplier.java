// Stand-in for Minecraft (not the game): only what the mod and the console server call.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> defaults;

    private AttributeSupplier(Map<Attribute, Double> defaults) {
        this.defaults = defaults;
    }

    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> instances = new HashMap<>();
        defaults.forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value)));
        return instances;
    }

    public static class Builder {
        private final Map<Attribute, Double> defaults = new HashMap<>();

        public Builder add(Attribute attribute, double value) {
            defaults.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(defaults)); }
    }
}
