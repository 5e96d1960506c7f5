// Stand-in: the game's zombie renderer. The zombie model is not drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends EntityRenderer<Zombie, EntityRenderState> {

    public ZombieRenderer(EntityRendererProvider.Context context) { super(context); }
    public EntityRenderState createRenderState() { return new EntityRenderState(); }
}
