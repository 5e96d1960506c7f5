// Stand-in: see README.
package net.minecraft.world.flag;

/** The feature sets. */
public final class FeatureFlags {

    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();

    private FeatureFlags() {}
}
