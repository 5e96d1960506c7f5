// Stand-in: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {

    public static final Holder<SoundEvent> GENERIC_EAT = new Holder<>(new SoundEvent("entity.generic.eat"));
    public static final SoundEvent PLAYER_BURP = new SoundEvent("entity.player.burp");
    public static final SoundEvent PLAYER_ATTACK_CRIT = new SoundEvent("entity.player.attack.crit");

    private SoundEvents() {}
}
