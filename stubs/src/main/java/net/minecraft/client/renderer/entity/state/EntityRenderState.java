// Stand-in: see README.
package net.minecraft.client.renderer.entity.state;

/** What a renderer drew an entity from. */
public class EntityRenderState {

    public double x;
    public double y;
    public double z;
}
