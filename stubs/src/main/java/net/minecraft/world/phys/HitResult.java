// Stand-in: see README.
package net.minecraft.world.phys;

/** What a ray hit. */
public record HitResult(Type getType) {

    /** Kinds of hit. */
    public enum Type { MISS, BLOCK }
}
