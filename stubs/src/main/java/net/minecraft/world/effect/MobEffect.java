// Stand-in: see README.
package net.minecraft.world.effect;

/** A status effect. */
public final class MobEffect {}
