// Stand-in: see README.
package net.minecraft.world.level.material;

/** The fluids the mod checks for. */
public final class Fluids {

    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState LAVA = new FluidState(true);
    public static final FluidState FLOWING_LAVA = new FluidState(false);

    private Fluids() {}
}
