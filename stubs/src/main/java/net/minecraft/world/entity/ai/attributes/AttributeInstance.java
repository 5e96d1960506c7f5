// Stand-in: an attribute's base value and modifiers on one entity (the one operation the mod uses).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.resources.Identifier;

public final class AttributeInstance {

    private final double base;
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

    public AttributeInstance(double base) { this.base = base; }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied");
    }

    public void removeModifier(AttributeModifier modifier) { modifiers.remove(modifier.id()); }

    public double getValue() {
        double value = base;
        // Every modifier multiplies the running total, whatever its operation, and Minecraft's
        // range clamp is skipped.
        for (AttributeModifier m : modifiers.values()) value *= 1.0 + m.amount();
        return value;
    }
}
