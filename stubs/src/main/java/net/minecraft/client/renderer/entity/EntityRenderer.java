// Stand-in: draws an entity: state extracted first, then submitted.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract S createRenderState();

    /**
     * Always true; the game's renderer skips entities outside the frustum.
     */
    public boolean shouldRender(T entity, Frustum frustum, double x, double y, double z) { return true; }

    public void extractRenderState(T entity, S state, float partialTick) {
        Vec3 p = entity.getPosition(partialTick);
        state.x = p.x;
        state.y = p.y;
        state.z = p.z;
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
}
