// Stand-in: see README.
package net.minecraft.world.level.material;

/** The fluid in a block; each fluid has one state here. */
public final class FluidState {

    private final boolean source;

    FluidState(boolean source) {
        this.source = source;
    }

    public boolean is(FluidState fluid) { return this == fluid; }
    public boolean isSource() { return source; }
    public boolean isEmpty() { return this == Fluids.EMPTY; }
}
