// Stand-in: the fluids the mod checks for.
package net.minecraft.world.level.material;

public final class Fluids {

    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState LAVA = new FluidState(true);
    public static final FluidState FLOWING_LAVA = new FluidState(false);

    private Fluids() {}
}
