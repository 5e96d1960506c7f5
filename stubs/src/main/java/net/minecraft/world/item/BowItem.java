// Stand-in: a bow.
package net.minecraft.world.item;

public class BowItem extends Item {

    public BowItem(Properties properties) { super(properties); }

    public static float getPowerForTime(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
