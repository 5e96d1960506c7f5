// Stand-in: the fluid in a block; each fluid has one state here.
package net.minecraft.world.level.material;

public final class FluidState {

    private final boolean source;

    FluidState(boolean source) {
        this.source = source;
    }

    public boolean is(FluidState fluid) { return this == fluid; }
    public boolean isSource() { return source; }
    public boolean isEmpty() { return this == Fluids.EMPTY; }
}
