// Stand-in: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final String CRIT = "minecraft:crit";

    private ParticleTypes() {}
}
