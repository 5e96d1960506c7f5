// Stand-in: see README.
package net.minecraft.world.item.component;

/** Which tooltip parts show. */
public final class TooltipDisplay {

    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
