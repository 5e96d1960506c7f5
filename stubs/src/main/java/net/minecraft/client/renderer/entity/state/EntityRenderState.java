// Stand-in: what a renderer drew an entity from.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {

    public double x;
    public double y;
    public double z;
}
