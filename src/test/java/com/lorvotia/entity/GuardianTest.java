package com.lorvotia.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.entity.ai.brain.CombatController;
import com.lorvotia.entity.ai.brain.DodgeSystem;
import com.lorvotia.entity.ai.brain.GuardianBrain;
import com.lorvotia.entity.ai.brain.NavigationController;
import com.lorvotia.entity.ai.brain.TacticalDecisionSystem.Tactic;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The guardian as the mod spawns it: at the lamp (2.5, 64, 0.5) beside Alice's corpse. */
class GuardianTest extends HostTest {

    private final ServerPlayer bob = join(server, "Bob", 4.0);
    private final ResurrectionZombieEntity guardian;

    GuardianTest() {
        kill(alice);
        guardian = all(ResurrectionZombieEntity.class).get(0);
    }

    private void place(Block block, int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    // -- Jobs ------------------------------------------------------------------

    @Test
    void itTargetsWhoeverHurtsItStrikesBackAndStopsWhenTheyAreGone() {
        guardian.hurtServer(level, new DamageSource(bob, bob), 2.0F);
        assertSame(bob, guardian.getTarget());
        assertTrue(guardian.isLeashBroken());
        tick(10);
        assertTrue(bob.getHealth() < 20.0F);
        server.getPlayerList().remove(bob);
        tick(1);
        assertNull(guardian.getTarget());
    }

    @Test
    void aFarTargetIsShotAtOnceTheBowIsFullyDrawn() {
        bob.setPos(14.5, 64, 0.5);
        guardian.setTarget(bob);
        tick(20);
        assertTrue(guardian.getMainHandItem().is(Items.BOW));
        assertTrue(all(Arrow.class).isEmpty());
        tick(2);
        Arrow arrow = all(Arrow.class).get(0);
        assertSame(guardian, arrow.getOwner());
        assertEquals(guardian.getX(), arrow.getX());
        assertTrue(arrow.getDeltaMovement().x > 2.5 && Math.abs(arrow.getDeltaMovement().z) < 0.2);
    }

    @Test
    void atLowHealthItBacksOffAndEatsAndReturnsAnUnfinishedPortion() {
        bob.setPos(9.5, 64, 0.5);
        guardian.setHealth(5.0F);
        guardian.setTarget(bob);
        tick(32);
        assertTrue(guardian.getHealth() > 7.0F && guardian.hasEffect(MobEffects.REGENERATION));
        assertTrue(guardian.getNavigation().getTarget().x < guardian.getX());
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
    void aTargetBehindAWallMakesItBreakTheWallWithItsPickaxe() {
        for (int y = 64; y <= 67; y++) for (int z = -1; z <= 2; z++) place(Blocks.STONE, 5, y, z);
        bob.setPos(8.5, 64, 0.5);
        guardian.setTarget(bob);
        boolean pickaxe = false;
        for (int i = 0; i < 80 && !level.getBlockState(new BlockPos(5, 65, 0)).isAir(); i++) {
            tick(1);
            pickaxe |= guardian.getMainHandItem().is(Items.IRON_PICKAXE);
        }
        assertTrue(pickaxe && level.getBlockState(new BlockPos(5, 65, 0)).isAir());
        assertTrue(guardian.getMainHandItem().is(Items.IRON_SWORD));
    }

    @Test
    void whileOrbitingItRaisesItsShieldWhichBlocksAMeleeHit() {
        bob.setPos(5.5, 64, 0.5);
        guardian.setHealth(10.0F);
        guardian.setTarget(bob);
        tick(1);
        assertTrue(guardian.isBlocking());
        assertFalse(guardian.hurtServer(level, new DamageSource(bob, bob), 4.0F));
        assertEquals(10.0F, guardian.getHealth());
    }

    @Test
    void itsMovesStayOnTheLeash() {
        assertTrue(guardian.isWithinLeash(2.5 + 15.9, 0.5) && !guardian.isWithinLeash(2.5 + 16.1, 0.5));
        assertTrue(guardian.isWithinLeash(bob) && !guardian.isWithinLeash(2.5 + 12.0, 0.5 + 12.0));
        guardian.setPos(30.5, 64, 0.5);
        bob.setPos(32.5, 64, 0.5);
        guardian.setTarget(bob);
        tick(1);
        assertEquals(new Vec3(2.5, 64, 0.5).toString(), guardian.getNavigation().getTarget().toString());
    }

    @Test
    void anArrowOnCourseMakesItStepAside() {
        bob.setPos(4.5, 64, 0.5);
        guardian.setTarget(bob);
        Arrow arrow = new Arrow(level, bob);
        arrow.setPos(2.5, 65, 10.5);
        arrow.setDeltaMovement(new Vec3(0, 0, -2.0));
        level.addFreshEntity(arrow);
        tick(3);
        assertEquals(0.05F, guardian.getMoveControl().strafeForwards);
        assertEquals(0.75F, Math.abs(guardian.getMoveControl().strafeRight));
    }

    @Test
    void hazardsAndDropsAreUnsafeSteps() {
        DodgeSystem dodge = new DodgeSystem();
        place(Blocks.LAVA, 3, 64, 3);
        place(Blocks.FIRE, 4, 64, 3);
        place(Blocks.CACTUS, 5, 63, 3);
        level.setBlockAndUpdate(new BlockPos(6, 64, 3), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        place(Blocks.AIR, 7, 63, 3);
        place(Blocks.STONE, 7, 62, 3);
        place(Blocks.AIR, 8, 63, 3);
        place(Blocks.AIR, 8, 62, 3);
        assertFalse(dodge.isSafeStep(guardian, 3.5, 3.5) || dodge.isSafeStep(guardian, 4.5, 3.5) || dodge.isSafeStep(guardian, 5.5, 3.5));
        assertTrue(dodge.isSafeStep(guardian, 6.5, 3.5) && dodge.isSafeStep(guardian, 7.5, 3.5) && dodge.isSafeStep(guardian, 9.5, 3.5));
        assertFalse(dodge.isSafeStep(guardian, 8.5, 3.5));
    }

    // -- Rules the brain rests on -------------------------------------------------

    @Test
    void aCritStrikesForHalfAgainAndTheBonusIsGoneAfterwards() {
        CombatController combat = new CombatController(guardian);
        combat.reset();
        bob.setPos(5.0, 64, 0.5);
        // The stand-in has no physics: the jump's rise and fall are set by hand.
        guardian.setDeltaMovement(new Vec3(0, 0.1, 0));
        for (int i = 0; i < 300 && !guardian.getJumpControl().jump; i++) combat.tick(level, bob, true);
        bob.setPos(3.5, 64, 0.5);
        guardian.setOnGround(false);
        guardian.setDeltaMovement(new Vec3(0, -0.1, 0));
        combat.tick(level, bob, true);
        assertEquals(20.0F - 4.5F, bob.getHealth());
        assertEquals(3.0, guardian.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void aHitOpensACounterWindowThatStrikesUnseenOnce() {
        CombatController combat = new CombatController(guardian);
        combat.reset();
        combat.onHurtByTarget();
        bob.setPos(3.5, 64, 0.5);
        for (int i = 0; i < 3; i++) combat.tick(level, bob, false);
        assertEquals(20.0F, bob.getHealth());
        combat.tick(level, bob, false);
        assertEquals(17.0F, bob.getHealth());
        for (int i = 0; i < 40; i++) combat.tick(level, bob, false);
        assertEquals(17.0F, bob.getHealth());
    }

    @Test
    void aChosenTacticHoldsUntilItsLockRunsOutOrIsLifted() {
        GuardianBrain brain = new GuardianBrain(guardian);
        bob.setPos(6.5, 64, 0.5);
        guardian.setHealth(5.0F);
        assertEquals(Tactic.RETREAT_EAT, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
        guardian.setHealth(20.0F);
        assertEquals(Tactic.RETREAT_EAT, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
        brain.tactics.forceReevaluate();
        assertEquals(Tactic.MELEE_PRESS, brain.tactics.decide(bob, true, false, false, true, brain.prediction));
    }

    @Test
    void theHealPoolHealsAFixedAmountEachTickAndWaitsAtFullHealth() {
        GuardianBrain brain = new GuardianBrain(guardian);
        brain.setHealPool(0.08F);
        guardian.setHealth(10.0F);
        brain.combatTick(level, bob);
        assertEquals(10.05F, guardian.getHealth(), 1.0E-4);
        brain.combatTick(level, bob);
        assertEquals(10.08F, guardian.getHealth(), 1.0E-4);
        assertEquals(0.0F, brain.healPool());
        brain.setHealPool(1.0F);
        guardian.setHealth(20.0F);
        brain.combatTick(level, bob);
        assertEquals(1.0F, brain.healPool());
    }

    @Test
    void aPressLeadsAMovingTargetButNotPastTheLeash() {
        GuardianBrain brain = new GuardianBrain(guardian);
        for (int i = 0; i < 10; i++) {
            bob.setPos(8.0 + i, 64, 0.5);
            brain.prediction.track(bob);
        }
        brain.prediction.computeIntercept(guardian, bob, 0.23);
        assertTrue(brain.prediction.predX() > bob.getX() + 3.0);
        bob.setPos(40.0, 64, 0.5);
        brain.prediction.track(bob);
        brain.movement.press(bob, brain.prediction, 1.0F);
        assertEquals(2.5 + 16.0 * 0.95, guardian.getNavigation().getTarget().x, 1.0E-9);
    }

    @Test
    void miningTakesItsTimeAndPutsTheWeaponBack() {
        NavigationController navigation = new NavigationController(guardian);
        place(Blocks.STONE, 3, 65, 0);
        bob.setPos(6.5, 64, 0.5);
        assertTrue(navigation.startMiningTowards(level, bob));
        assertTrue(guardian.getMainHandItem().is(Items.IRON_PICKAXE));
        for (int i = 0; i < 7; i++) navigation.tickMining(level);
        assertFalse(level.getBlockState(new BlockPos(3, 65, 0)).isAir());
        navigation.tickMining(level);
        assertTrue(level.getBlockState(new BlockPos(3, 65, 0)).isAir() && !navigation.isMining());
        assertTrue(guardian.getMainHandItem().is(Items.IRON_SWORD));
        place(Blocks.OBSIDIAN, 3, 65, 0);
        assertFalse(navigation.startMiningTowards(level, bob));
    }
}
