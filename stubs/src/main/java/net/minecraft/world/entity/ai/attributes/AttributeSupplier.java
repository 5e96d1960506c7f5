// Stand-in: an entity type's attributes with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public record AttributeSupplier(Map<Attribute, Double> values) {

    public static Builder builder() { return new Builder(); }

    public AttributeInstance createInstance(Attribute attribute) {
        return values.containsKey(attribute) ? new AttributeInstance(values.get(attribute)) : null;
    }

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
