// Stand-in: what a ray hit.
package net.minecraft.world.phys;

public record HitResult(Type getType) {

    public enum Type { MISS, BLOCK }
}
