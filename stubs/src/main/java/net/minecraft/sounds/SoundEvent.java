// Stand-in: a sound; the stand-in plays none.
package net.minecraft.sounds;

public record SoundEvent(String name) {}
