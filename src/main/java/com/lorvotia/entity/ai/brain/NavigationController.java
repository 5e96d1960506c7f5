/*
 * Decides when the zombie should give up pathing and dig, and runs the dig. trackReachability,
 * called each tick, builds up noPathTicks while the mob is stuck or has no path to an unseen
 * target, and shouldBreakBlocks triggers once that reaches 30 and griefing is enabled.
 * startMiningTowards picks a block, computes a break time and equips the best tool. tickMining
 * must then be called every tick to advance the crack overlay and break the block. finishMining,
 * reached on completion, on abort or when the block disappears, restores the held item and clears
 * the overlay.
 */
package com.lorvotia.entity.ai.brain;

import com.lorvotia.config.AnkhConfig;
import com.lorvotia.entity.ResurrectionZombieEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class NavigationController {

    private final ResurrectionZombieEntity mob;
    /**
     * A reused scratch position; pickBlockToBreak returns immutable copies because the cursor is
     * overwritten on each probe.
     */
    private final BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

    private BlockPos miningPos;
    private int miningTicksLeft;
    private int miningTotalTicks;
    /**
     * Holds a copy of the mob's own main-hand item while a tool is swapped in; toolSwapped tells
     * finishMining to put it back.
     */
    private ItemStack savedMainHand = ItemStack.EMPTY;
    private boolean toolSwapped;

    private int noPathTicks;
    private int repathCooldown;

    public NavigationController(ResurrectionZombieEntity mob) {
        this.mob = mob;
    }

    public boolean isMining() {
        return miningPos != null;
    }

    public void trackReachability(LivingEntity target, boolean stuck, boolean canSeeTarget) {
        // isDone counts as failure only when the target is not visible.
        boolean navFailed = mob.getNavigation().isDone();
        if (stuck || (!canSeeTarget && navFailed)) {
            noPathTicks++;
        } else if (canSeeTarget) {
            // Seeing the target decays the counter by 2 per tick, down to 0; ticks with neither
            // condition leave it unchanged.
            noPathTicks = Math.max(0, noPathTicks - 2);
        }
        if (repathCooldown > 0) repathCooldown--;
    }

    public boolean shouldBreakBlocks() {
        return AnkhConfig.get().guardianGriefing && noPathTicks >= 30 && !isMining();
    }

    public void repathAround(LivingEntity target) {
        // Fires at most once per 25 ticks; the cooldown only counts down inside trackReachability.
        if (repathCooldown > 0) return;
        repathCooldown = 25;
        double ang = mob.getRandom().nextDouble() * Math.PI * 2.0;
        // Picks a random point 3 to 6 blocks from the target, e.g. angle 0 and radius 4 puts it 4
        // blocks along +X.
        double r = 3.0 + mob.getRandom().nextDouble() * 3.0;
        double x = target.getX() + Math.cos(ang) * r;
        double z = target.getZ() + Math.sin(ang) * r;
        mob.getNavigation().moveTo(x, target.getY(), z, 1.05);
    }

    public boolean startMiningTowards(ServerLevel level, LivingEntity target) {
        BlockPos pos = pickBlockToBreak(level, target);
        if (pos == null) return false;
        BlockState state = level.getBlockState(pos);
        float hardness = state.getDestroySpeed(level, pos);
        // A negative hardness marks an unbreakable block, and the config cap rejects blocks that
        // are too hard.
        if (hardness < 0 || hardness > AnkhConfig.get().guardianMaxBlockHardness) return false;

        ItemStack tool = mob.bestToolFor(state);
        float speed = tool.isEmpty() ? 1.0F : tool.getDestroySpeed(state);
        // The tool counts as effective only when it beats the bare-hand speed of 1.
        boolean effective = speed > 1.0F;
        // Stone at hardness 1.5 with a tool of speed 4 takes ceil(1.5·30/4) = 12 ticks, while an
        // empty hand takes 1.5·100/1 = 150; the result is then clamped to 5 to 600.
        int ticks = Mth.ceil(hardness * (effective ? 30.0F : 100.0F) / Math.max(speed, 0.5F));
        ticks = Mth.clamp(ticks, 5, 600);

        if (!tool.isEmpty()) {
            savedMainHand = mob.getItemBySlot(EquipmentSlot.MAINHAND).copy();
            mob.setItemSlot(EquipmentSlot.MAINHAND, tool.copy());
            toolSwapped = true;
        }
        miningPos = pos.immutable();
        miningTotalTicks = ticks;
        miningTicksLeft = ticks;
        // Navigation is stopped so the mob stays put while mining.
        mob.getNavigation().stop();
        return true;
    }

    public void tickMining(ServerLevel level) {
        if (miningPos == null) return;
        BlockState state = level.getBlockState(miningPos);
        // If the block is already gone, mining ends without counting as a break.
        if (state.isAir()) {
            finishMining(level, false);
            return;
        }
        // 30 is about 5.5 blocks squared; moving farther from the block's centre abandons the dig.
        if (mob.distanceToSqr(miningPos.getX() + 0.5, miningPos.getY() + 0.5, miningPos.getZ() + 0.5) > 30.0) {
            finishMining(level, false);
            return;
        }
        mob.getLookControl().setLookAt(miningPos.getX() + 0.5, miningPos.getY() + 0.5, miningPos.getZ() + 0.5);
        // Swings on every fourth tick, when the low two bits are zero.
        if ((miningTicksLeft & 3) == 0) {
            mob.swing(InteractionHand.MAIN_HAND);
        }
        miningTicksLeft--;
        // Maps the remaining fraction to crack stage 0 to 9: with 12 total ticks and 6 left,
        // 6·10/12 = 5, giving stage 4; with 0 left, stage 9.
        int progress = 9 - Mth.clamp(miningTicksLeft * 10 / Math.max(miningTotalTicks, 1), 0, 9);
        level.destroyBlockProgress(mob.getId(), miningPos, progress);
        if (miningTicksLeft <= 0) {
            level.destroyBlock(miningPos, true, mob, 512);
            finishMining(level, true);
        }
    }

    private void finishMining(ServerLevel level, boolean broke) {
        if (miningPos != null) {
            // Stage -1 clears the crack overlay for this mob's id.
            level.destroyBlockProgress(mob.getId(), miningPos, -1);
        }
        miningPos = null;
        if (toolSwapped) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, savedMainHand);
            savedMainHand = ItemStack.EMPTY;
            toolSwapped = false;
        }
        if (broke) {
            // After a successful break the counter drops to 12 rather than 0, so 18 more failing
            // ticks reach the threshold of 30 again.
            noPathTicks = 12;
        }
    }

    public void abortMining(ServerLevel level) {
        finishMining(level, false);
    }

    private BlockPos pickBlockToBreak(ServerLevel level, LivingEntity target) {
        // Tries, in order, digging down, undermining the target's column, and clearing the line of
        // sight.
        double dy = target.getY() - mob.getY();
        double horizDistSq = sqr(target.getX() - mob.getX()) + sqr(target.getZ() - mob.getZ());

        // target is below: dig straight down
        if (dy < -1.5 && horizDistSq < 2.6) {
            // Used when the target is more than 1.5 blocks below and within about 1.6 blocks
            // horizontally; it takes the block under the mob's feet.
            cursor.set(Mth.floor(mob.getX()), Mth.floor(mob.getY()) - 1, Mth.floor(mob.getZ()));
            if (isBreakable(level, cursor)) return cursor.immutable();
        }
        // target is above: break the column it stands on
        if (dy > 1.8 && horizDistSq < 20.0) {
            // Starts under the target's feet and walks down up to 3 blocks, taking the first
            // breakable one within about 5.1 blocks of the mob.
            cursor.set(Mth.floor(target.getX()), Mth.floor(target.getY()) - 1, Mth.floor(target.getZ()));
            for (int i = 0; i < 3; i++) {
                if (mob.distanceToSqr(cursor.getX() + 0.5, cursor.getY() + 0.5, cursor.getZ() + 0.5) <= 26.0
                        && isBreakable(level, cursor)) {
                    return cursor.immutable();
                }
                cursor.move(0, -1, 0);
            }
        }

        // otherwise step along the line of sight towards the target
        Vec3 eye = mob.getEyePosition();
        // Aims from the mob's eye at the target's mid-height.
        Vec3 dir = new Vec3(target.getX() - eye.x, target.getY() + target.getBbHeight() * 0.5 - eye.y, target.getZ() - eye.z);
        double len = dir.length();
        if (len < 0.001) return null;
        dir = dir.scale(1.0 / len);
        // Samples at 0.8, 1.3, … up to the smaller of the distance and 4.2, which gives 7 samples
        // (the last at 3.8) when the target is far.
        double maxReach = Math.min(len, 4.2);
        for (double d = 0.8; d <= maxReach; d += 0.5) {
            int bx = Mth.floor(eye.x + dir.x * d);
            int by = Mth.floor(eye.y + dir.y * d);
            int bz = Mth.floor(eye.z + dir.z * d);
            cursor.set(bx, by, bz);
            if (isBreakable(level, cursor)) return cursor.immutable();
            cursor.set(bx, by - 1, bz);
            // Also tries the block under each sample, but only at or above the mob's foot level,
            // so this path never digs below the floor.
            if ((by - 1) > Mth.floor(mob.getY()) - 1 && isBreakable(level, cursor)) return cursor.immutable();
        }
        return null;
    }

    private boolean isBreakable(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Rejects air and any block containing fluid.
        if (state.isAir() || state.getFluidState().isSource() || !state.getFluidState().isEmpty()) return false;
        float h = state.getDestroySpeed(level, pos);
        // Requires a non-empty collision shape, so only blocks that physically obstruct are
        // chosen.
        return h >= 0 && h <= AnkhConfig.get().guardianMaxBlockHardness
                && !state.getCollisionShape(level, pos).isEmpty();
    }

    private static double sqr(double v) {
        return v * v;
    }
}
