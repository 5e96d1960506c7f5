// Stand-in: see README.
package net.minecraft.client.renderer.texture;

/** The hurt-flash overlay. */
public final class OverlayTexture {

    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {}
}
