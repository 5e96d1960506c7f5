/*
 * Picks one combat tactic per call using a fixed priority order. A lock timer holds RETREAT_EAT
 * for its duration and holds BREAK_OBSTACLE while the target is unseen. While locked, other
 * tactics are still re-evaluated but the timer keeps counting down. Each change of tactic sets a
 * new lock length.
 */
package com.lorvotia.entity.ai.brain;

import com.lorvotia.config.AnkhConfig;
import com.lorvotia.entity.ResurrectionZombieEntity;

import net.minecraft.world.entity.LivingEntity;

public final class TacticalDecisionSystem {

    public enum Tactic { MELEE_PRESS, MELEE_ORBIT, RANGED, RETREAT_EAT, BREAK_OBSTACLE, REPOSITION }

    private final ResurrectionZombieEntity mob;
    private Tactic current = Tactic.MELEE_PRESS;
    private int lockTicks;

    public TacticalDecisionSystem(ResurrectionZombieEntity mob) {
        this.mob = mob;
    }

    public Tactic current() {
        return current;
    }

    public void forceReevaluate() {
        // Zeroing the lock lets the next decide call drop a held RETREAT_EAT or BREAK_OBSTACLE.
        lockTicks = 0;
    }

    public Tactic decide(LivingEntity target, boolean canSee, boolean stuck, boolean mustBreak,
                         boolean hasFood, PredictionSystem pred) {
        if (lockTicks > 0) {
            lockTicks--;
            if (current == Tactic.RETREAT_EAT) return current;
            if (current == Tactic.BREAK_OBSTACLE && !canSee) return current;
        }

        double distSq = mob.distanceToSqr(target);
        float hpFrac = mob.getHealth() / mob.getMaxHealth();
        boolean low = hpFrac <= AnkhConfig.get().guardianRetreatHealthFraction;
        boolean inBounds = mob.isWithinLeash(target);

        Tactic next;
        // 6 is about 2.45 blocks squared, so the mob retreats to eat only when the target is not
        // right on top of it.
        if (low && hasFood && distSq > 6.0) {
            next = Tactic.RETREAT_EAT;
        } else if (mustBreak) {
            next = Tactic.BREAK_OBSTACLE;
        } else if (mob.hasRangedWeapon()
                && (!inBounds || distSq >= 100.0 || (distSq >= 36.0 && pred.movingAwayFrom(mob)))) {
            next = Tactic.RANGED;
        } else if (!canSee && distSq > 16.0) {
            next = Tactic.REPOSITION;
        } else if (distSq <= 25.0 && hpFrac < 0.65 && mob.hasShield()) {
            next = Tactic.MELEE_ORBIT;
        } else if (distSq <= 12.0 && !pred.movingAwayFrom(mob) && mob.getRandom().nextInt(80) == 0) {
            next = Tactic.MELEE_ORBIT;
        } else if (current == Tactic.MELEE_ORBIT && lockTicks > 0) {
            next = Tactic.MELEE_ORBIT;
        } else {
            next = Tactic.MELEE_PRESS;
        }

        if (next != current) {
            current = next;
            lockTicks = switch (next) {
                // Orbit locks for 35 to 64 ticks.
                case MELEE_ORBIT -> 35 + mob.getRandom().nextInt(30);
                case RANGED -> 30;
                case RETREAT_EAT -> 60;
                case BREAK_OBSTACLE -> 40;
                default -> 15;
            };
        }
        return current;
    }
}
