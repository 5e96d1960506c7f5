// Stand-in: see README.
package net.minecraft.world.phys.shapes;

/** A block's collision shape: the whole block or nothing. */
public record VoxelShape(boolean isEmpty) {}
