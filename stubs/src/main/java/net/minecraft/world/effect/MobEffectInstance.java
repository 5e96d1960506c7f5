// Stand-in: an effect with its duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int duration, int amplifier) {

    public MobEffectInstance(MobEffectInstance other) { this(other.getEffect, other.duration, other.amplifier); }
}
