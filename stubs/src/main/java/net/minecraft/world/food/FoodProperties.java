// Stand-in: see README.
package net.minecraft.world.food;

/** What a food restores. */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {}
