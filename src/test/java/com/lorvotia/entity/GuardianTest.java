/*
 * Tests the guardian zombie that a death spawns, both through whole server ticks that run its
 * usual behaviour and through direct calls into the brain parts it is built from. The constructor
 * kills Alice so the guardian exists, takes the only ResurrectionZombieEntity, and wraps it in a
 * separate GuardianBrain that only the rule tests use. fight sets up most scenarios: Bob's x, the
 * guardian's health, and Bob as its target.
 */
package com.lorvotia.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.entity.ai.brain.*;
import com.lorvotia.entity.ai.brain.TacticalDecisionSystem.Tactic;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The guardian as the mod spawns it: at the lamp (2.5, 64, 0.5) beside Alice's corpse, Bob 1.5 blocks east. */
class GuardianTest extends HostTest {

    private final ServerPlayer bob = join(server, "Bob", 4.0);
    private final ResurrectionZombieEntity guardian;
    private final GuardianBrain brain;

    GuardianTest() {
        kill(alice);
        guardian = all(ResurrectionZombieEntity.class).get(0);
        brain = new GuardianBrain(guardian);
    }

    private void place(Block block, int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private void fight(double bobX, float health) {
        bob.setPos(bobX, 64, 0.5);
        guardian.setHealth(health);
        guardian.setTarget(bob);
    }

    // -- What the guardian does ------------------------------------------------

    @Test
    void itTargetsWhoeverHurtsItStrikesBackAndStopsWhenTheyAreGone() {
        // A single 2-point hit from Bob is enough to make him the target and break the leash.
        guardian.hurtServer(level, new DamageSource(bob, bob), 2.0F);
        assertTrue(guardian.getTarget() == bob && guardian.isLeashBroken());
        tick(10);
        assertTrue(bob.getHealth() < 20.0F);
        server.getPlayerList().remove(bob);
        tick(1);
        assertNull(guardian.getTarget());
    }

    @Test
    void aFarTargetIsShotAtOnceTheBowIsFullyDrawn() {
        // Bob at 14.5 stands 12 blocks east of the guardian at 2.5.
        fight(14.5, 20.0F);
        tick(20);
        assertTrue(guardian.getMainHandItem().is(Items.BOW) && all(Arrow.class).isEmpty());
        // No arrow after 20 ticks, one after 22: the shot waits for a full draw.
        tick(2);
        Arrow arrow = all(Arrow.class).get(0);
        assertEquals(List.of(guardian, guardian.getX()), List.of(arrow.getOwner(), arrow.getX()));
        // More than 2.5 blocks a tick eastward, toward Bob, with under 0.2 sideways drift.
        assertTrue(arrow.getDeltaMovement().x > 2.5 && Math.abs(arrow.getDeltaMovement().z) < 0.2);
    }

    @Test
    void atLowHealthItBacksOffAndEatsAndReturnsAnUnfinishedPortion() {
        fight(9.5, 5.0F);
        tick(32);
        // Health above 7 shows food was eaten; a navigation target west of it means moving away
        // from Bob, who is east.
        assertTrue(guardian.getHealth() > 7.0F && guardian.getNavigation().getTarget().x < guardian.getX());
        tick(5);
        server.getPlayerList().remove(bob);
        tick(1);
        // One golden apple eaten; the second was being eaten when the fight ended, so it is back.
        int golden = 0;
        for (ItemStack food = guardian.takeFoodPortion(true); !food.isEmpty(); food = guardian.takeFoodPortion(true)) {
            if (food.is(Items.GOLDEN_APPLE)) golden++;
        }
        assertEquals(1, golden);
    }

    @Test
    void aTargetBehindAWallMakesItBreakTheWall() {
        // A 16-block stone wall at x 5 stands between the guardian at 2.5 and Bob at 8.5.
        for (int y = 64; y <= 67; y++) for (int z = -1; z <= 2; z++) place(Blocks.STONE, 5, y, z);
        fight(8.5, 20.0F);
        tick(60);
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).isAir());
    }

    @Test
    void whileOrbitingItRaisesItsShieldWhichBlocksAMeleeHit() {
        // Bob 3 blocks away at 10 health gives the orbiting case; one tick raises the shield.
        fight(5.5, 10.0F);
        tick(1);
        assertTrue(guardian.isBlocking());
        assertFalse(guardian.hurtServer(level, new DamageSource(bob, bob), 4.0F));
    }

    @Test
    void itsMovesStayOnTheLeash() {
        // From the lamp at (2.5, 0.5): x 18.4 is 15.9 blocks off and inside; (14.5, 12.5) is √288
        // ≈ 16.97 off and outside.
        assertTrue(guardian.isWithinLeash(bob) && guardian.isWithinLeash(18.4, 0.5) && !guardian.isWithinLeash(14.5, 12.5));
        guardian.setPos(30.5, 64, 0.5);
        fight(32.5, 20.0F);
        tick(1);
        // 28 blocks out with a target farther still, it heads straight back to the lamp's
        // position.
        assertEquals(new Vec3(2.5, 64, 0.5).toString(), guardian.getNavigation().getTarget().toString());
    }

    @Test
    void anArrowOnCourseMakesItStepAside() {
        fight(4.5, 20.0F);
        Arrow arrow = new Arrow(level, bob);
        // The arrow flies along x 2.5, down the guardian's column, 2 blocks a tick toward it from
        // z 10.5.
        arrow.setPos(2.5, 65, 10.5);
        arrow.setDeltaMovement(new Vec3(0, 0, -2.0));
        level.addFreshEntity(arrow);
        tick(3);
        // strafeRight may have either sign, so only its size, 0.75, is checked.
        assertEquals(List.of(0.05F, 0.75F), List.of(guardian.getMoveControl().strafeForwards, Math.abs(guardian.getMoveControl().strafeRight)));
    }

    @Test
    void hazardsAndDropsAreUnsafeSteps() {
        // Along z 3 from x 3 to 9: lava, fire, cactus set into the floor, unlit campfire,
        // one-block drop, two-block drop, and plain floor at x 9.
        place(Blocks.LAVA, 3, 64, 3);
        place(Blocks.FIRE, 4, 64, 3);
        place(Blocks.CACTUS, 5, 63, 3);
        level.setBlockAndUpdate(new BlockPos(6, 64, 3), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        place(Blocks.AIR, 7, 63, 3);
        place(Blocks.STONE, 7, 62, 3);
        place(Blocks.AIR, 8, 63, 3);
        place(Blocks.AIR, 8, 62, 3);
        // Lava, fire, cactus and a two-block drop are refused; an unlit campfire and a one-block drop are not.
        assertEquals(List.of(false, false, false, true, true, false, true),
                IntStream.rangeClosed(3, 9).mapToObj(x -> new DodgeSystem().isSafeStep(guardian, x + 0.5, 3.5)).toList());
    }

    // -- Rules the brain rests on -------------------------------------------------

    @Test
    void aCritStrikesForHalfAgainAndTheBonusIsGoneAfterwards() {
        CombatController combat = new CombatController(guardian);
        combat.reset();
        // Bob 2.5 blocks off while the controller ticks until it asks for a jump, at most 300
        // ticks.
        bob.setPos(5.0, 64, 0.5);
        // The stand-in has no physics: the jump's fall is set by hand.
        for (int i = 0; i < 300 && !guardian.getJumpControl().jump; i++) combat.tick(level, bob, true);
        // Bob moved to 1 block away and the guardian set falling, the state a crit needs.
        bob.setPos(3.5, 64, 0.5);
        guardian.setOnGround(false);
        guardian.setDeltaMovement(new Vec3(0, -0.1, 0));
        combat.tick(level, bob, true);
        // Base damage 3.0 × 1.5 = 4.5, so Bob drops to 15.5, and the attribute reads 3.0 again
        // after the hit.
        assertEquals(List.of(20.0F - 4.5F, 3.0), List.of(bob.getHealth(), guardian.getAttributeValue(Attributes.ATTACK_DAMAGE)));
    }

    @Test
    void aHitOpensACounterWindowThatStrikesUnseenOnce() {
        CombatController combat = new CombatController(guardian);
        combat.reset();
        combat.onHurtByTarget();
        // No strike within 3 ticks; within the next 40, a single 3-point strike, 20 to 17.
        for (int i = 0; i < 3; i++) combat.tick(level, bob, false);
        assertEquals(20.0F, bob.getHealth());
        for (int i = 0; i < 40; i++) combat.tick(level, bob, false);
        assertEquals(17.0F, bob.getHealth());
    }

    @Test
    void aChosenTacticHoldsUntilItsLockRunsOutOrIsLifted() {
        bob.setPos(6.5, 64, 0.5);
        guardian.setHealth(5.0F);
        // Bob 4 blocks off and 5 health choose RETREAT_EAT.
        assertEquals(Tactic.RETREAT_EAT, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
        guardian.setHealth(20.0F);
        // Full health changes nothing while the tactic is locked.
        assertEquals(Tactic.RETREAT_EAT, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
        brain.tactics.forceReevaluate();
        // With the lock lifted, the same 4-block distance at full health gives MELEE_PRESS.
        assertEquals(Tactic.MELEE_PRESS, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
    }

    @Test
    void theHealPoolHealsAFixedAmountEachTickAndWaitsAtFullHealth() {
        brain.setHealPool(0.08F);
        guardian.setHealth(10.0F);
        // Pool 0.08: the first tick heals 0.05 to 10.05, the second the remaining 0.03 to 10.08,
        // emptying the pool.
        brain.combatTick(level, bob);
        assertEquals(10.05F, guardian.getHealth(), 1.0E-4);
        brain.combatTick(level, bob);
        assertEquals(List.of(10.08F, 0.0F), List.of(guardian.getHealth(), brain.healPool()));
        brain.setHealPool(1.0F);
        guardian.setHealth(20.0F);
        // At full health the pool of 1.0 is kept, not spent.
        brain.combatTick(level, bob);
        assertEquals(1.0F, brain.healPool());
    }

    @Test
    void aPressLeadsAMovingTargetButNotPastTheLeash() {
        // Ten samples of Bob moving 1 block east per step, from x 8 to 17.
        for (int i = 0; i < 10; i++) {
            bob.setPos(8.0 + i, 64, 0.5);
            brain.prediction.track(bob);
        }
        brain.prediction.computeIntercept(guardian, bob, 0.23);
        assertTrue(brain.prediction.predX() > bob.getX() + 3.0);
        bob.setPos(40.0, 64, 0.5);
        brain.prediction.track(bob);
        // Bob at 40 is capped at 2.5 + 16 × 0.95 = 17.7, short of the leash edge.
        brain.movement.press(bob, brain.prediction, 1.0F);
        assertEquals(2.5 + 16.0 * 0.95, guardian.getNavigation().getTarget().x, 1.0E-9);
    }

    @Test
    void miningTakesItsTimeWithTheBestToolAndPutsTheWeaponBack() {
        NavigationController navigation = new NavigationController(guardian);
        place(Blocks.STONE, 3, 65, 0);
        bob.setPos(6.5, 64, 0.5);
        // Stone at (3, 65, 0), between the guardian and Bob at 6.5, brings the iron pickaxe into
        // its hand.
        assertTrue(navigation.startMiningTowards(level, bob) && guardian.getMainHandItem().is(Items.IRON_PICKAXE));
        // Stone (1.5) with the pickaxe (speed 6) takes ceil(1.5 * 30 / 6) = 8 ticks.
        for (int i = 0; i < 7; i++) navigation.tickMining(level);
        assertFalse(level.getBlockState(new BlockPos(3, 65, 0)).isAir());
        navigation.tickMining(level);
        assertTrue(level.getBlockState(new BlockPos(3, 65, 0)).isAir() && guardian.getMainHandItem().is(Items.IRON_SWORD));
        place(Blocks.OBSIDIAN, 3, 65, 0);
        assertFalse(navigation.startMiningTowards(level, bob));
    }
}
