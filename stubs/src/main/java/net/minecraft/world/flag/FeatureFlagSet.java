// Stand-in: see README.
package net.minecraft.world.flag;

/** A set of enabled features. */
public final class FeatureFlagSet {}
