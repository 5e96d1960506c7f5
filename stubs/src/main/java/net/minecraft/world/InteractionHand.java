// Stand-in: see README.
package net.minecraft.world;

/** A hand. */
public enum InteractionHand { MAIN_HAND, OFF_HAND }
