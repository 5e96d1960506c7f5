// Stand-in: see README.
package net.minecraft.world.level;

/** Game modes. */
public enum GameType { SURVIVAL, SPECTATOR }
