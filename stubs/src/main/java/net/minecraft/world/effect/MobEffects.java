// Stand-in: see README.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** The effects of the foods the guardian carries. */
public final class MobEffects {

    public static final Holder<MobEffect> REGENERATION = new Holder<>(new MobEffect());
    public static final Holder<MobEffect> ABSORPTION = new Holder<>(new MobEffect());

    private MobEffects() {}
}
