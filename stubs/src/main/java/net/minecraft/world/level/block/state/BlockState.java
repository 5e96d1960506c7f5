// Stand-in: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock, Map<BooleanProperty, Boolean> values) {

    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public FluidState getFluidState() { return getBlock.fluid; }
    public float getDestroySpeed(Level level, BlockPos pos) { return getBlock.hardness; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!getBlock.hasCollision); }
    /**
     * An absent property fails here with a NullPointerException on unboxing, while Minecraft
     * throws IllegalArgumentException.
     */
    public boolean getValue(BooleanProperty property) { return values.get(property); }

    /**
     * A property the block lacks is added here rather than rejected.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(getBlock, copy);
    }
}
