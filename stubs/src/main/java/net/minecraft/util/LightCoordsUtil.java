// Stand-in: see README.
package net.minecraft.util;

/** Packs block and sky light into one int. */
public final class LightCoordsUtil {

    private LightCoordsUtil() {}

    public static int pack(int block, int sky) { return block << 4 | sky << 20; }
}
