// Stand-in: see README.
package net.minecraft.world.entity.ai.attributes;

/** A living entity's attribute. */
public record Attribute(String name, double defaultValue) {}
