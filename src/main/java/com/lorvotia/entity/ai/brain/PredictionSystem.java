/*
 * Estimates a target's velocity by exponentially smoothing its per-tick displacement and projects
 * a lead point for interception. track should be called once per tick so the velocity is in blocks
 * per tick. reset drops the history. computeIntercept stores its result for the predX/predY/predZ
 * getters.
 */
package com.lorvotia.entity.ai.brain;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public final class PredictionSystem {

    private double velX, velY, velZ;
    private double lastX, lastY, lastZ;
    private boolean hasLast;
    private double predX, predY, predZ;

    public void reset() {
        hasLast = false;
        velX = velY = velZ = 0.0;
    }

    public void track(LivingEntity target) {
        double x = target.getX(), y = target.getY(), z = target.getZ();
        // The first sample after a reset only records the position.
        if (hasLast) {
            // exponential smoothing of the per-tick displacement
            double a = 0.35;
            // With a smoothing factor of 0.35, a target moving 0.2 per tick from rest raises the
            // velocity estimate to 0.07 on the first update.
            velX += (x - lastX - velX) * a;
            velY += (y - lastY - velY) * a;
            velZ += (z - lastZ - velZ) * a;
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    /**
     * Horizontal only; vertical motion is ignored.
     */
    public double speedSq() {
        return velX * velX + velZ * velZ;
    }

    public void computeIntercept(Mob self, LivingEntity target, double selfSpeed) {
        double tx = target.getX(), ty = target.getY(), tz = target.getZ();
        // With no history or no positive speed, the prediction is the target's current position.
        if (!hasLast || selfSpeed <= 0.0) {
            predX = tx;
            predY = ty;
            predZ = tz;
            return;
        }
        // lead the target by the estimated catch-up time, capped
        double dist = Math.sqrt(self.distanceToSqr(target));
        // The lead time is distance over selfSpeed·4.3 (floored at 0.1), capped at 14. Distance 8
        // at selfSpeed 0.25 gives about 7.4, so velX 0.2 leads by about 1.49 blocks. Y is never
        // led.
        double timeCatch = dist / Math.max(selfSpeed * 4.3, 0.1);
        double t = Math.min(timeCatch, 14.0);
        predX = tx + velX * t;
        predY = ty;
        predZ = tz + velZ * t;
    }

    public double predX() { return predX; }
    public double predY() { return predY; }
    public double predZ() { return predZ; }

    public boolean movingAwayFrom(Mob self) {
        if (!hasLast) return false;
        double dx = lastX - self.getX();
        double dz = lastZ - self.getZ();
        // Positive when the target's velocity points along the mob-to-target vector, i.e. away
        // from the mob, beyond a 0.02 margin.
        return dx * velX + dz * velZ > 0.02;
    }

    public Vec3 velocity() {
        return new Vec3(velX, velY, velZ);
    }
}
