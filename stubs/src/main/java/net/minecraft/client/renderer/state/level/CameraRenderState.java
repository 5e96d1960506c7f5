// Stand-in: see README.
package net.minecraft.client.renderer.state.level;

/** The camera, as the renderers see it. */
public class CameraRenderState {}
