// Stand-in: a block with its hardness, collision and fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public class Block {

    public final float hardness;
    public final boolean hasCollision;
    public final FluidState fluid;

    public Block(float hardness, boolean hasCollision, FluidState fluid) {
        this.hardness = hardness;
        this.hasCollision = hasCollision;
        this.fluid = fluid;
    }

    public Block(float hardness, boolean hasCollision) { this(hardness, hasCollision, Fluids.EMPTY); }
    public BlockState defaultBlockState() { return new BlockState(this, java.util.Map.of()); }
}
