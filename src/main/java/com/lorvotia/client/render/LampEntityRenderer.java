package com.lorvotia.client.render;

import com.lorvotia.AnkhResurrection;
import com.lorvotia.entity.LampEntity;
import com.lorvotia.entity.ResurrectionZombieEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the lamp mesh from {@link LampMeshData}.
 *
 * <p>When a {@link ResurrectionZombieEntity} is tied to this lamp with an
 * unbroken leash, a rope is also rendered: it wraps around the pole as a
 * helix and then hangs with a sag towards the zombie.
 */
public class LampEntityRenderer extends EntityRenderer<LampEntity, LampRenderState> {

    private static final Identifier TEXTURE =
            AnkhResurrection.id("textures/entity/lamp_post.png");

    // Rope band colors (dark and light bands).
    private static final int ROPE_R = 40;
    private static final int ROPE_G = 180;
    private static final int ROPE_B = 195;
    private static final int ROPE_R2 = 90;
    private static final int ROPE_G2 = 225;
    private static final int ROPE_B2 = 235;
    // Texel sampled by every rope vertex.
    private static final float ROPE_U = 0.17F;
    private static final float ROPE_V = 0.463F;

    public LampEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public LampRenderState createRenderState() {
        return new LampRenderState();
    }

    // -- Render-state extraction (all world reads off the render path) ----

    @Override
    public boolean shouldRender(LampEntity entity, net.minecraft.client.renderer.culling.Frustum frustum,
                                double x, double y, double z) {
        // Always drawn, even off-screen, so a rope reaching into view from a lamp outside the
        // frustum is not culled with it.
        return true;
    }

    @Override
    public void extractRenderState(LampEntity entity, LampRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.hasZombie = false;

        BlockPos lampBlock = entity.blockPosition();
        Vec3 lampPos = entity.getPosition(partialTick);

        // Find the zombie anchored to THIS exact lamp with an unbroken leash.
        AABB box = new AABB(lampBlock).inflate(48.0);
        for (ResurrectionZombieEntity z : entity.level().getEntitiesOfClass(
                ResurrectionZombieEntity.class, box, e -> true)) {
            if (z.isLeashBroken()) continue;
            BlockPos zl = z.getLampPos().orElse(null);
            if (zl == null || !zl.equals(lampBlock)) continue;
            Vec3 zp = z.getPosition(partialTick);
            state.hasZombie = true;
            // Stored relative to the lamp's interpolated position so submit needs no world access
            // and the rope follows both entities smoothly between ticks.
            state.zx = (float) (zp.x - lampPos.x);
            state.zy = (float) (zp.y - lampPos.y);
            state.zz = (float) (zp.z - lampPos.z);
            // Only the first matching zombie gets a rope; if several are anchored to this lamp,
            // which one wins follows the order getEntitiesOfClass returns.
            break;
        }
    }

    // -- Submission -------------------------------------------------------

    @Override
    public void submit(LampRenderState state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        int fullBright = LightCoordsUtil.pack(15, 15);
        int overlay = OverlayTexture.NO_OVERLAY;

        final float[] pos = LampMeshData.POS;
        final int[] tri = LampMeshData.TRI;
        final float[] uv = LampMeshData.UV;
        collector.submitCustomGeometry(poseStack, RenderTypes.entityCutout(TEXTURE),
                (pose, vc) -> {
                    // 108 is the lamp mesh's triangle count; TRI must hold at least 324 indices
                    // and UV at least 648 floats, since UV is read per triangle corner (t * 3 +
                    // k), not per position index.
                    for (int t = 0; t < 108; t++) {
                        int ia = tri[t * 3], ib = tri[t * 3 + 1], ic = tri[t * 3 + 2];
                        // Each triangle is sent as a quad whose last corner
                        // repeats the third vertex.
                        emit(vc, pose, pos, uv, ia, t * 3,     fullBright, overlay);
                        emit(vc, pose, pos, uv, ib, t * 3 + 1, fullBright, overlay);
                        emit(vc, pose, pos, uv, ic, t * 3 + 2, fullBright, overlay);
                        // Repeating the third corner gives a degenerate quad that draws as the
                        // triangle, so the mesh can go through a quad-based render type unchanged.
                        emit(vc, pose, pos, uv, ic, t * 3 + 2, fullBright, overlay);
                    }
                });

        if (state.hasZombie) {
            // The rope is pure decoration: if its geometry ever throws, keep rendering the lamp itself.
            try {
                renderRope(state, poseStack, collector, fullBright);
            } catch (Throwable ignored) {}
        }

        super.submit(state, poseStack, collector, camera);
    }

    // -- Rendering geometry helpers --------------------------------------

    /**
     * Renders the rope as a 3D tube with a square cross-section: first a
     * helix wrapped around the pole at the knot height, then a line to the
     * zombie. The sag depends on distance — drooping when slack, taut when
     * stretched.
     */
    private void renderRope(LampRenderState state, PoseStack poseStack,
                            SubmitNodeCollector collector, int light) {
        // Height of the knot above the lamp entity's origin.
        float knotY = 1.5f;
        float poleR = 0.065f;   // lamp pole radius

        // Rope end at the zombie, relative to the knot.
        float dx = state.zx;
        // 1.3 is the rope's attach height above the zombie's origin; subtracting knotY makes the
        // end relative to the knot.
        float dy = state.zy + 1.3f - knotY;
        float dz = state.zz;
        float zDist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Angle in the horizontal plane toward the zombie.
        float a0 = (float) Math.atan2(dz, dx);

        // Sag — droops when slack, tight when extended.
        float slack = Math.max(0.0f, 11.0f - zDist);
        float sag = Math.min(slack * 0.38f, 2.0f);

        // Helix parameters.
        float turns = 6.5f;
        float pitchPerTurn = 0.075f;       // height per turn
        float spanH = turns * pitchPerTurn;
        float startY = spanH / 2;          // helix centered on the knot
        float sweep = turns * 2 * (float) Math.PI;
        // Starting opposite the zombie means the 6.5 turns end facing it, so the tail leaves the
        // pole on the zombie's side.
        float startA = a0 + (float) Math.PI;

        // Collect path points: helix around the pole + sagging tail.
        java.util.List<float[]> path = new java.util.ArrayList<>();
        int N = 130;
        for (int k = 0; k <= N; k++) {
            float t = (float) k / N;
            float ang = startA + sweep * t;
            float x = poleR * (float) Math.cos(ang);
            float z = poleR * (float) Math.sin(ang);
            float y = startY - spanH * t;
            path.add(new float[]{x, y, z});
        }

        float[] start = path.get(path.size() - 1);
        float sx0 = start[0], sy0 = start[1], sz0 = start[2];
        int ropeBezN = 32;
        // Starts at k = 1 because the helix's last point is already the tail's first point; k = 0
        // would add a duplicate and a zero-length segment.
        for (int k = 1; k <= ropeBezN; k++) {
            float t = (float) k / ropeBezN;
            float x = sx0 + (dx - sx0) * t;
            float z = sz0 + (dz - sz0) * t;
            float baseY = sy0 + (dy - sy0) * t;
            // Parabolic droop, 0 at both ends and full sag at t = 0.5 (4 * 0.5 * 0.5 = 1).
            float droop = sag * 4f * t * (1f - t);
            // Keep the rope above the ground line from the lamp base to the zombie.
            float minY = -knotY + state.zy * t + 0.04f;
            float y = Math.max(baseY - droop, minY);
            path.add(new float[]{x, y, z});
        }

        // The path is relative to the knot; move up to the knot height.
        poseStack.pushPose();
        poseStack.translate(0.0, knotY, 0.0);

        // Build rope quads from the path.
        collector.submitCustomGeometry(poseStack, RenderTypes.entitySolid(TEXTURE),
                (pose, vc) -> emitRope(vc, pose, path, light));

        poseStack.popPose();
    }

    // -- Emit helpers ---------------------------------------------------

    /**
     * Emit a single vertex for the rope geometry. Every vertex samples the
     * same texel; the band color comes from the tint.
     */
    private static void ropeVertex(VertexConsumer vc, PoseStack.Pose pose,
                                  float x, float y, float z, int cr, int cg, int cb, int light, int overlay) {
        vc.addVertex(pose, x, y, z)
          .setColor(cr, cg, cb, 255)
          .setUv(ROPE_U, ROPE_V)
          .setOverlay(overlay).setLight(light).setNormal(pose, 0f, 1f, 0f);
    }

    private static void emitRope(VertexConsumer vc, PoseStack.Pose pose,
                                 java.util.List<float[]> path, int light) {
        int overlay = OverlayTexture.NO_OVERLAY;
        // The light parameter is not used here; rope vertices are always drawn full bright.
        int fullBright = LightCoordsUtil.pack(15, 15);
        float r = 0.035f; // rope half-width (square cross-section)
        int n = path.size();
        // Fewer than two points cannot make a segment; renderRope always supplies 131 + 32.
        if (n < 2) return;

        // Build a frame per path point via parallel transport; each point
        // gets the four corners of its square cross-section.
        float[][][] rings = new float[n][4][3]; // [i][corner][xyz]
        float px = 1f, py = 0f, pz = 0f;     // previous up for transport

        for (int i = 0; i < n; i++) {
            // Forward = direction from the previous to the next point.
            float fx, fy, fz;
            float[] a = path.get(Math.max(0, i - 1));
            float[] b = path.get(Math.min(n - 1, i + 1));
            fx = b[0] - a[0]; fy = b[1] - a[1]; fz = b[2] - a[2];
            float flen = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
            // Coincident neighbours give no direction, so straight up is used to avoid dividing by
            // zero.
            if (flen < 1e-5f) { fx = 0f; fy = 1f; fz = 0f; flen = 1f; }
            fx /= flen; fy /= flen; fz /= flen;

            // Transport previous up orthogonal to current forward.
            float dot = px * fx + py * fy + pz * fz;
            // Projecting the previous up onto the plane normal to forward keeps the frame from
            // twisting along the rope, so the square tube does not spin between rings.
            float  ux = px - dot * fx, uy = py - dot * fy, uz = pz - dot * fz;
            float ulen = (float) Math.sqrt(ux * ux + uy * uy + uz * uz);
            // Happens when the previous up is parallel to the new forward; falls back to +X.
            if (ulen < 1e-4f) { ux = 1f; uy = 0f; uz = 0f; ulen = 1f; }
            ux /= ulen; uy /= ulen; uz /= ulen;
            px = ux; py = uy; pz = uz;

            // Right = forward × up.
            float rx = fy * uz - fz * uy;
            float ry = fz * ux - fx * uz;
            float rz = fx * uy - fy * ux;

            float[] c = path.get(i);
            rings[i][0] = new float[]{c[0] + ux * r, c[1] + uy * r, c[2] + uz * r};
            rings[i][1] = new float[]{c[0] + rx * r, c[1] + ry * r, c[2] + rz * r};
            rings[i][2] = new float[]{c[0] - ux * r, c[1] - uy * r, c[2] - uz * r};
            rings[i][3] = new float[]{c[0] - rx * r, c[1] - ry * r, c[2] - rz * r};
        }

        // Emit quads between adjacent rings.
        for (int i = 0; i < n - 1; i++) {
            float[][] a = rings[i];
            float[][] b = rings[i + 1];

            // Every 3 consecutive segments share one color; light and dark
            // bands alternate.
            boolean lightBand = (i / 3 % 2) == 0;
            int cr = lightBand ? ROPE_R2 : ROPE_R, cg = lightBand ? ROPE_G2 : ROPE_G, cb = lightBand ? ROPE_B2 : ROPE_B;

            for (int f = 0; f < 4; f++) {
                // Wraps corner 3 back to 0 so the four side faces close the tube.
                int g = (f + 1) % 4;

                float[] a0 = a[f]; float[] a1 = a[g];
                float[] b1 = b[g]; float[] b0 = b[f];

                ropeVertex(vc, pose, a0[0], a0[1], a0[2], cr, cg, cb, fullBright, overlay);
                ropeVertex(vc, pose, a1[0], a1[1], a1[2], cr, cg, cb, fullBright, overlay);
                ropeVertex(vc, pose, b1[0], b1[1], b1[2], cr, cg, cb, fullBright, overlay);
                ropeVertex(vc, pose, b0[0], b0[1], b0[2], cr, cg, cb, fullBright, overlay);
            }
        }
    }

    private static void emit(VertexConsumer vc, PoseStack.Pose pose,
                             float[] pos, float[] uv, int posIdx, int uvCorner,
                             int light, int overlay) {
        float x = pos[posIdx * 3], y = pos[posIdx * 3 + 1], z = pos[posIdx * 3 + 2];
        float u = uv[uvCorner * 2], v = uv[uvCorner * 2 + 1];
        vc.addVertex(pose, x, y, z)
          .setColor(255, 255, 255, 255)
          .setUv(u, v)
          .setOverlay(overlay)
          .setLight(light)
          .setNormal(pose, 0f, 1f, 0f);
    }
}
