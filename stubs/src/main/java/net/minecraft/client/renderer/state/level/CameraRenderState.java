// Stand-in: the camera, as the renderers see it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {}
