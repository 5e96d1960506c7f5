// Stand-in: spawn categories.
package net.minecraft.world.entity;

public enum MobCategory { MISC, MONSTER }
