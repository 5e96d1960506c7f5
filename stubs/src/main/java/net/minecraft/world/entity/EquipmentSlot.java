// Stand-in: see README.
package net.minecraft.world.entity;

/** Equipment slots. */
public enum EquipmentSlot { MAINHAND, OFFHAND }
