// Stand-in: a block's collision shape: the whole block or nothing.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {}
