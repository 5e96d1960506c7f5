// Stand-in: see README.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** A change to an attribute's value. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {

    /** How a modifier applies. */
    public enum Operation { ADD_MULTIPLIED_TOTAL }
}
