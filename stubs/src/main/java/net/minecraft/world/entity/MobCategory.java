// Stand-in: see README.
package net.minecraft.world.entity;

/** Spawn categories. */
public enum MobCategory { MISC, MONSTER }
