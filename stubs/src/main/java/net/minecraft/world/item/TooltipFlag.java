// Stand-in: see README.
package net.minecraft.world.item;

/** Whether advanced tooltips show. */
public enum TooltipFlag { NORMAL }
