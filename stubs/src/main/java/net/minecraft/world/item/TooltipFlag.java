// Stand-in: whether advanced tooltips show.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
