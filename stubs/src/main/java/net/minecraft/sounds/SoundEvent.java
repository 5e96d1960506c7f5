// Stand-in: see README.
package net.minecraft.sounds;

/** A sound; the stand-in plays none. */
public record SoundEvent(String name) {}
