/*
 * Drives the zombie's close-range footwork: orbiting a target, pressing in on it, and retreating
 * from a threat, all kept near the mob's anchor. orbit and press mix a random jitter and a
 * periodically flipping strafe side into forward/side inputs. They then pass these to
 * clampToLeashStrafe, which probes the step ahead and reverses the strafe if it would leave the
 * leash or fail DodgeSystem.isSafeStep. strafeLeft and strafeTimer are shared by updateStrafeFlip
 * and clampToLeashStrafe. trackMotion is meant to run every tick so that isStuck reflects recent
 * progress.
 */
package com.lorvotia.entity.ai.brain;

import com.lorvotia.entity.ResurrectionZombieEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class MovementController {

    private final ResurrectionZombieEntity mob;
    private final DodgeSystem dodge;

    /**
     * strafeTimer counts ticks since the last side flip, and nextStrafeFlip is the count that
     * triggers the next one (14 at first, then 10 to 27).
     */
    private boolean strafeLeft;
    private int strafeTimer;
    private int nextStrafeFlip = 14;
    private double lastX;
    private double lastZ;
    private int stuckTicks;
    /**
     * Offsets added to the forward and side inputs, redrawn each time jitterTimer runs out.
     */
    private float jitterForward;
    private float jitterSide;
    private int jitterTimer;

    public MovementController(ResurrectionZombieEntity mob, DodgeSystem dodge) {
        this.mob = mob;
        this.dodge = dodge;
    }

    public void resetStuck() {
        stuckTicks = 0;
    }

    public boolean isStuck() {
        // Reports stuck after 8 counted stall ticks.
        return stuckTicks >= 8;
    }

    public void trackMotion() {
        // Uses the XZ Manhattan distance moved since the previous call.
        double travelled = Math.abs(mob.getX() - lastX) + Math.abs(mob.getZ() - lastZ);
        lastX = mob.getX();
        lastZ = mob.getZ();
        // A tick counts as stalled only when the mob barely moves while navigation still has a
        // path. Travel between 0.015 and 0.05 leaves the counter unchanged, so small creeping
        // neither adds nor clears it.
        if (travelled < 0.015 && mob.getNavigation().isInProgress()) {
            stuckTicks++;
        } else if (travelled > 0.05) {
            stuckTicks = 0;
        }
    }

    private void updateJitter() {
        if (--jitterTimer <= 0) {
            // Redraws every 6 to 15 ticks: forward jitter falls in [-0.15, 0.15) and side jitter
            // in [-0.17, 0.17).
            jitterTimer = 6 + mob.getRandom().nextInt(10);
            jitterForward = (mob.getRandom().nextFloat() - 0.5F) * 0.30F;
            jitterSide = (mob.getRandom().nextFloat() - 0.5F) * 0.34F;
        }
    }

    private void updateStrafeFlip(double speedEstimate) {
        strafeTimer++;
        boolean blocked = mob.horizontalCollision;
        // A horizontal collision forces an immediate flip, plus a jump if the mob is on the
        // ground.
        if (strafeTimer >= nextStrafeFlip || blocked) {
            strafeLeft = !strafeLeft;
            strafeTimer = 0;
            nextStrafeFlip = 10 + mob.getRandom().nextInt(18);
            if (blocked && mob.onGround()) {
                mob.getJumpControl().jump();
            }
        }
    }

    public void orbit(LivingEntity target, double preferredDist, float baseSpeed) {
        updateJitter();
        updateStrafeFlip(1.2);
        double dist = Math.sqrt(mob.distanceToSqr(target));
        // Uses a band of ±0.8 around preferredDist: with preferredDist 4, a distance of 5 gives
        // 0.65 (close in), 3 gives -0.45 (back off), and 3.5 gives 0.05 (hold).
        float forward = dist > preferredDist + 0.8 ? 0.65F
                : dist < preferredDist - 0.8 ? -0.45F
                : 0.05F;
        float side = (strafeLeft ? 1.0F : -1.0F) * 0.62F;
        // Jitter is added before scaling by baseSpeed, so 0.65 + 0.1 at baseSpeed 1.0 gives 0.75,
        // which clampToLeashStrafe later caps at magnitude 0.7.
        forward = (forward + jitterForward) * baseSpeed;
        side = (side + jitterSide) * baseSpeed;
        clampToLeashStrafe(target, forward, side);
    }

    public void press(LivingEntity target, PredictionSystem pred, float speed) {
        updateJitter();
        updateStrafeFlip(2.0);
        double distSq = mob.distanceToSqr(target);
        // 16 is 4 blocks squared. Farther out, the mob paths to the predicted intercept, clamped
        // to the anchor square. Closer in, navigation is stopped and direct strafing takes over.
        if (distSq >= 16.0) {
            // computeIntercept must run first, because predX/predY/predZ otherwise hold the
            // previous result.
            pred.computeIntercept(mob, target, mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
            double px = clampX(pred.predX());
            double pz = clampZ(pred.predZ());
            mob.getNavigation().moveTo(px, pred.predY(), pz, speed);
        } else {
            mob.getNavigation().stop();
            // Side magnitude ranges from 0.42 to about 0.505, growing with the current side
            // jitter.
            float side = (strafeLeft ? 1.0F : -1.0F) * (0.42F + Math.abs(jitterSide) * 0.5F);
            clampToLeashStrafe(target, 0.55F + jitterForward * 0.5F, side);
        }
    }

    public void retreat(LivingEntity threat, float speed) {
        BlockPos anchor = mob.getAnchor();
        double ax = anchor.getX() + 0.5;
        double az = anchor.getZ() + 0.5;
        double dx = mob.getX() - threat.getX();
        double dz = mob.getZ() - threat.getZ();
        double len = Math.sqrt(dx * dx + dz * dz);
        // If the mob and the threat share a position, the direction defaults to +X so the
        // normalisation never divides by zero.
        if (len < 0.001) {
            dx = 1.0;
            dz = 0.0;
            len = 1.0;
        }
        dx /= len;
        dz /= len;
        double tx = mob.getX() + dx * 8.0;
        double tz = mob.getZ() + dz * 8.0;
        // keep the retreat point inside the leash radius around the anchor
        double anchorDx = tx - ax;
        double anchorDz = tz - az;
        double anchorDist = Math.sqrt(anchorDx * anchorDx + anchorDz * anchorDz);
        // A point beyond 0.85 of maxRadius is pulled back along the ray from the anchor; with a
        // limit of 17 and a point 20 away, both offsets scale by 17/20.
        double limit = ResurrectionZombieEntity.maxRadius() * 0.85;
        if (anchorDist > limit) {
            tx = ax + anchorDx / anchorDist * limit;
            tz = az + anchorDz / anchorDist * limit;
        }
        // If the step is judged unsafe, the mob heads for the anchor centre instead.
        if (!dodge.isSafeStep(mob, tx, tz)) {
            tx = ax;
            tz = az;
        }
        mob.getNavigation().moveTo(tx, mob.getY(), tz, speed);
    }

    private void clampToLeashStrafe(LivingEntity target, float forward, float side) {
        // When the mob is already outside the leash, it walks back to the anchor at speed 1.1 and
        // skips strafing this tick.
        if (!mob.isWithinLeash(mob.getX(), mob.getZ())) {
            BlockPos anchor = mob.getAnchor();
            mob.getNavigation().moveTo(anchor.getX() + 0.5, anchor.getY(), anchor.getZ() + 0.5, 1.1);
            return;
        }
        // Turns local forward/side into world XZ using the yaw; forward maps to (-sin, cos),
        // matching Minecraft's facing convention.
        double rad = Math.toRadians(mob.getYRot());
        double fx = -Math.sin(rad) * forward + Math.cos(rad) * side;
        double fz = Math.cos(rad) * forward + Math.sin(rad) * side;
        double nx = mob.getX() + fx * 1.5;
        double nz = mob.getZ() + fz * 1.5;
        // Reverses the side, damps forward to 30%, and resets the flip timer so updateStrafeFlip
        // does not immediately flip back.
        if (!mob.isWithinLeash(nx, nz) || !dodge.isSafeStep(mob, nx, nz)) {
            side = -side;
            forward *= 0.3F;
            strafeLeft = !strafeLeft;
            strafeTimer = 0;
        }
        // Caps the input magnitude at 0.7: forward 0.6 and side 0.62 give a length of about 0.863,
        // scaled to about 0.487 and 0.503.
        float len = (float) Math.sqrt(forward * forward + side * side);
        if (len > 0.7F) {
            forward = forward / len * 0.7F;
            side = side / len * 0.7F;
        }
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        mob.getMoveControl().strafe(forward, side);
    }

    /**
     * X and Z are clamped separately, so the allowed region is a square of half-side
     * 0.95·maxRadius around the anchor, not a circle.
     */
    private double clampX(double x) {
        BlockPos anchor = mob.getAnchor();
        double ax = anchor.getX() + 0.5;
        double r = ResurrectionZombieEntity.maxRadius() * 0.95;
        return net.minecraft.util.Mth.clamp(x, ax - r, ax + r);
    }

    private double clampZ(double z) {
        BlockPos anchor = mob.getAnchor();
        double az = anchor.getZ() + 0.5;
        double r = ResurrectionZombieEntity.maxRadius() * 0.95;
        return net.minecraft.util.Mth.clamp(z, az - r, az + r);
    }
}
