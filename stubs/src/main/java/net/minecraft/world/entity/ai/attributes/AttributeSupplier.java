// Stand-in: see README.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/** An entity type's attributes with their base values. */
public record AttributeSupplier(Map<Attribute, Double> values) {

    public static Builder builder() { return new Builder(); }

    /** A fresh instance, or null when the type lacks the attribute. */
    public AttributeInstance createInstance(Attribute attribute) {
        return values.containsKey(attribute) ? new AttributeInstance(values.get(attribute)) : null;
    }

    /** Collects base values. */
    public static final class Builder {

        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder add(Attribute attribute) { return add(attribute, attribute.defaultValue()); }
        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }
    }
}
