// Stand-in: the effects of the foods the guardian carries.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {

    public static final Holder<MobEffect> REGENERATION = new Holder<>(new MobEffect());
    public static final Holder<MobEffect> ABSORPTION = new Holder<>(new MobEffect());

    private MobEffects() {}
}
