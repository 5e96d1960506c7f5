// Stand-in: see README. The zombie model is not drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.monster.Zombie;

/** The game's zombie renderer. */
public class ZombieRenderer extends EntityRenderer<Zombie, EntityRenderState> {

    public ZombieRenderer(EntityRendererProvider.Context context) { super(context); }
    public EntityRenderState createRenderState() { return new EntityRenderState(); }
}
