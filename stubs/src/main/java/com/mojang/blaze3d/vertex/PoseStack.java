// Stand-in: a stack of poses; the stand-in's poses are translations only.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(0, 0, 0)); }
    public void pushPose() { poses.push(last()); }
    public void popPose() { poses.pop(); }
    public Pose last() { return poses.peek(); }

    /**
     * Sums offsets only; Minecraft's PoseStack keeps full transform matrices.
     */
    public void translate(double x, double y, double z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x + x, p.y + y, p.z + z));
    }

    public record Pose(double x, double y, double z) {}
}
