// Stand-in: see README.
package net.minecraft.world.entity.player;

/** A player's inventory; the mod reaches items through the hands only. */
public final class Inventory {}
