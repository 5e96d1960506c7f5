// Stand-in: see README.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect with its duration and amplifier. */
public record MobEffectInstance(Holder<MobEffect> getEffect, int duration, int amplifier) {

    public MobEffectInstance(MobEffectInstance other) { this(other.getEffect, other.duration, other.amplifier); }
}
