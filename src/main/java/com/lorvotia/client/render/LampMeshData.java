package com.lorvotia.client.render;

/**
 * Blank placeholder for the lamp's mesh, whose art is not in this repository: the arrays have the
 * sizes the renderer reads (108 triangles) and every triangle is degenerate, so nothing shows.
 */
public final class LampMeshData {

    /**
     * One vertex at the origin; every index in TRI is zero and points to it.
     */
    public static final float[] POS = new float[3];
    public static final int[] TRI = new int[108 * 3];
    public static final float[] UV = new float[108 * 3 * 2];

    private LampMeshData() {}
}
