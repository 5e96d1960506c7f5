// Stand-in: see README.
package net.minecraft.sounds;

/** Sound categories. */
public enum SoundSource { HOSTILE, PLAYERS, NEUTRAL }
