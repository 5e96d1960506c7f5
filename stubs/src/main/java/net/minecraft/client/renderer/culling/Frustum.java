// Stand-in: see README.
package net.minecraft.client.renderer.culling;

/** The camera's view volume. */
public class Frustum {}
