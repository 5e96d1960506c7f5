package com.lorvotia.entity.ai.brain;

import com.lorvotia.entity.ResurrectionZombieEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

/**
 * Logica de lupta corp la corp.
 *
 *  • Attack-crit jump — cand cooldown-ul e aproape gata si e aproape, sare si loveste in coborare
 *    (lovitura critica, +50% damage via modifier tranzitoriu).
 *  • Earn 1st hit — dupa ce a fost lovit, urmatoarea lovitura vine mai repede.
 */
public final class CombatController {
    private final ResurrectionZombieEntity mob;

    private int attackCooldown;
    private int counterWindow;      // ticks in care loveste "el prima data" dupa ce e lovit
    private boolean critJumpQueued;
    private int critPhase;          // 0 = nimic, 1 = in aer pentru crit

    public CombatController(ResurrectionZombieEntity mob) {
        this.mob = mob;
    }

    /** Cheama cand mobul e lovit — deschide fereastra de contraatac. */
    public void onHurtByTarget() {
        // The counter window lasts 12 ticks. The strike path below lets it fire at cooldown 6 or
        // less, even without line of sight.
        this.counterWindow = 12;
    }

    public void reset() {
        this.attackCooldown = 10;
        this.critJumpQueued = false;
        this.critPhase = 0;
        this.counterWindow = 0;
    }

    /** Tick de combat. */
    public void tick(ServerLevel level, LivingEntity target, boolean canSee) {
        // Both timers count down before any decision, so every check this tick sees the
        // decremented values.
        if (attackCooldown > 0) attackCooldown--;
        if (counterWindow > 0) counterWindow--;

        // This is squared distance between entity positions. Reach below is measured separately,
        // from the mob's eye to the target's box.
        double dSq = mob.distanceToSqr(target);

        // --- Attack-crit jump: aproape + cooldown aproape gata + vede target -> sare ---
        if (critPhase == 0 && attackCooldown <= 2 && mob.onGround()
                && dSq > 4.0 && dSq < 13.0 && mob.getRandom().nextInt(4) == 0 && canSee) {
            // A crit jump is queued only between about 2 and 3.6 blocks (4 < dSq < 13), with the
            // cooldown nearly done. It has a 1-in-4 chance per eligible tick.
            critJumpQueued = true;
        }
        // A queued jump waits until the mob is grounded. Phase 1 starts only once the jump has
        // actually been issued; the mob leaves the ground after this tick.
        boolean jumped = critJumpQueued && mob.onGround();
        if (jumped) {
            mob.getJumpControl().jump();
            critJumpQueued = false;
            critPhase = 1;
        }

        // In aer pentru crit: daca cade peste target si e in range, loveste.
        boolean inReach = target.getBoundingBox().distanceToSqr(mob.getEyePosition()) <= 4.0;
        if (critPhase == 1) {
            // The crit lands only while falling faster than 0.02 per tick, so hits on the way up
            // do not count. The early return skips the normal strike this tick.
            if (!mob.onGround() && mob.getDeltaMovement().y < -0.02 && inReach) {
                strike(level, target, true);
                critPhase = 0;
                return;
            }
            // Landing without a hit clears phase 1, so a new crit jump can be queued on later
            // ticks.
            if (!jumped && mob.onGround() && mob.getDeltaMovement().y <= 0.0) critPhase = 0; // ratat
        }

        // --- Strike normal: in reach + cooldown gata + (vede sau "Earn 1st hit" dupa lovit) ---
        if (inReach && counterWindow > 0 && attackCooldown <= 6) {
            // dupa ce a fost lovit, ZOMBIE-ul are prioritate sa loveasca primul
            strike(level, target, false);
            // The counter strike uses up the window, so one hit taken earns at most one early
            // strike.
            counterWindow = 0;
            return;
        }
        // A normal strike needs both a finished cooldown and sight of the target.
        if (inReach && attackCooldown <= 0 && canSee) {
            strike(level, target, false);
        }
    }

    /**
     * ADD_MULTIPLIED_TOTAL with 0.5 scales the final attack damage by 1.5. For example, 6 damage
     * becomes 9.
     */
    private static final net.minecraft.world.entity.ai.attributes.AttributeModifier CRIT_MODIFIER =
            new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                    net.minecraft.resources.Identifier.fromNamespaceAndPath("ankh", "guardian_crit"),
                    0.5,
                    net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);

    private void strike(ServerLevel level, LivingEntity target, boolean crit) {
        mob.swing(InteractionHand.MAIN_HAND);
        net.minecraft.world.entity.ai.attributes.AttributeInstance attr =
                crit ? mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE) : null;
        boolean hit;
        if (attr != null) {
            // The modifier is added only for the duration of this one attack.
            attr.addTransientModifier(CRIT_MODIFIER);
            try {
                hit = mob.doHurtTarget(level, target);
            } finally {
                // The finally block removes the modifier even if the attack throws. Otherwise the
                // bonus would stay on the attribute, and the next add with the same id would
                // collide.
                attr.removeModifier(CRIT_MODIFIER);
            }
        } else {
            hit = mob.doHurtTarget(level, target);
        }
        if (hit && crit) {
            level.sendParticles(net.minecraft.core.particles.ParticleTypes.CRIT,
                    target.getX(), target.getY() + target.getBbHeight() * 0.6, target.getZ(),
                    8, 0.3, 0.3, 0.3, 0.15);
            level.playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                    net.minecraft.sounds.SoundEvents.PLAYER_ATTACK_CRIT,
                    mob.getSoundSource(), 0.9F, 1.0F);
        }
        // Every strike, hit or miss, resets the cooldown to 15 to 21 ticks.
        attackCooldown = 15 + mob.getRandom().nextInt(7);
    }
}
