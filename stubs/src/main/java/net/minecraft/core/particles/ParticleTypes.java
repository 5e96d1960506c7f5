// Stand-in: see README.
package net.minecraft.core.particles;

/** The particles the mod sends. */
public final class ParticleTypes {

    public static final String CRIT = "minecraft:crit";

    private ParticleTypes() {}
}
