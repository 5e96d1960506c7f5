// Stand-in: runs each geometry callback at once and counts its vertices; there is no GPU.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {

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

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }
}
