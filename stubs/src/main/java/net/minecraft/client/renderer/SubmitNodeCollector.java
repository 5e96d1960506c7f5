// Stand-in: see README.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;

/** Runs each geometry callback at once and keeps how many vertices it drew; there is no GPU. */
public class SubmitNodeCollector {

    /** What one submission drew. */
    public record Submission(RenderType renderType, int vertices) {}

    public final List<Submission> submissions = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        int[] count = {0};
        VertexConsumer sink = new VertexConsumer() {
            public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                count[0]++;
                return this;
            }
        };
        renderer.render(poseStack.last(), sink);
        submissions.add(new Submission(renderType, count[0]));
    }

    /** Emits geometry for one pose. */
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
