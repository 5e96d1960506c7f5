// Stand-in: see README.
package net.minecraft.world.item.consume_effects;

/** One effect of consuming an item. */
public interface ConsumeEffect {}
