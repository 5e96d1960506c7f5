package com.lorvotia.entity;

import com.lorvotia.config.AnkhConfig;
import com.lorvotia.entity.ai.brain.GuardianBrain;
import com.lorvotia.entity.ai.brain.TacticalDecisionSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The guardian: a zombie tied to the lamp beside a corpse, fighting through a {@link GuardianBrain}
 * with a fixed kit of sword, bow, shield, food and pickaxe.
 */
public class ResurrectionZombieEntity extends Zombie {

    // Synced, because the lamp renderer reads both on the client.
    private static final EntityDataAccessor<Optional<BlockPos>> LAMP_POS =
            SynchedEntityData.defineId(ResurrectionZombieEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    /**
     * False until the first target and never set back in this class.
     */
    private static final EntityDataAccessor<Boolean> LEASH_BROKEN =
            SynchedEntityData.defineId(ResurrectionZombieEntity.class, EntityDataSerializers.BOOLEAN);

    private final GuardianBrain brain = new GuardianBrain(this);
    /**
     * The same stacks move in and out of the main hand, so wear carries across swaps.
     */
    private final ItemStack meleeWeapon = new ItemStack(Items.IRON_SWORD);
    private final ItemStack rangedWeapon = new ItemStack(Items.BOW);
    // Golden apples first; the brain takes at most two a fight, then bread.
    private final List<ItemStack> food = new ArrayList<>(List.of(new ItemStack(Items.GOLDEN_APPLE, 2), new ItemStack(Items.BREAD, 8)));
    private final ItemStack tool = new ItemStack(Items.IRON_PICKAXE);
    /**
     * Set by tieTo(), which the mod calls before the guardian enters the level.
     */
    private BlockPos anchor;

    public ResurrectionZombieEntity(EntityType<? extends ResurrectionZombieEntity> type, Level level) {
        super(type, level);
        // The guardian spawns with the sword and shield; the bow is held only between
        // drawRangedWeapon and sheatheRangedWeapon.
        setItemSlot(EquipmentSlot.MAINHAND, meleeWeapon);
        setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LAMP_POS, Optional.empty());
        builder.define(LEASH_BROKEN, false);
    }

    /** Anchors the guardian to its lamp's block, with a whole leash. */
    public void tieTo(BlockPos lamp) {
        // The anchor is a plain field; the client reads the synced lamp position instead.
        anchor = lamp;
        entityData.set(LAMP_POS, Optional.of(lamp));
    }

    // -- Leash -------------------------------------------------------------

    public static double maxRadius() {
        return AnkhConfig.get().guardianLeashRadius;
    }

    public BlockPos getAnchor() {
        return anchor;
    }

    public Optional<BlockPos> getLampPos() {
        return entityData.get(LAMP_POS);
    }

    public boolean isLeashBroken() {
        return entityData.get(LEASH_BROKEN);
    }

    /** Horizontal distance from the anchor block's centre; the bound holds whether or not the rope broke. */
    public boolean isWithinLeash(double x, double z) {
        // Needs tieTo first, since anchor is null before. With the default radius of 16 and the
        // anchor at x=0, z=0, a point at x=16.5, z=0.5 lies exactly on the bound and counts as
        // inside.
        double dx = x - (anchor.getX() + 0.5);
        double dz = z - (anchor.getZ() + 0.5);
        // Comparing squared distances spares a square root.
        return dx * dx + dz * dz <= maxRadius() * maxRadius();
    }

    public boolean isWithinLeash(Entity entity) {
        return isWithinLeash(entity.getX(), entity.getZ());
    }

    // -- Fighting ------------------------------------------------------------

    @Override
    public void setTarget(LivingEntity target) {
        LivingEntity previous = getTarget();
        super.setTarget(target);
        // Only the change from no target to a target starts a fight; swapping one target for
        // another fires neither hook.
        if (previous == null && target != null) {
            // The rope snaps at the first fight, for good.
            entityData.set(LEASH_BROKEN, true);
            brain.onCombatStart();
        } else if (previous != null && target == null && level() instanceof ServerLevel server) {
            // The end of a fight is handled only on the server's level.
            brain.onCombatEnd(server);
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Blocked or cancelled damage neither alerts the brain nor retargets.
        if (!super.hurtServer(level, source, amount)) return false;
        brain.onHurt();
        // Every hit retargets to the latest attacker, ignoring itself and spectators.
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this && !attacker.isSpectator()) {
            setTarget(attacker);
        }
        return true;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        LivingEntity target = getTarget();
        // A dead target ends the fight and skips the brain for this step.
        if (target != null && !target.isAlive()) {
            setTarget(null);
            return;
        }
        if (target == null) return;
        // The shield comes down before the brain acts, so a bow draw or a meal never counts shield time.
        if (isBlocking()) stopUsingItem();
        brain.combatTick(level, target);
        // The shield is raised only while orbiting in melee, with hands free and the brain not
        // asking for it down.
        if (brain.tactics.current() == TacticalDecisionSystem.Tactic.MELEE_ORBIT && !brain.wantsShieldDown()
                && hasShield() && !isUsingItem()) {
            startUsingItem(InteractionHand.OFF_HAND);
        }
    }

    // -- Kit -------------------------------------------------------------------

    public boolean hasRangedWeapon() {
        return !rangedWeapon.isEmpty();
    }

    public void drawRangedWeapon() {
        setItemSlot(EquipmentSlot.MAINHAND, rangedWeapon);
    }

    public void sheatheRangedWeapon() {
        setItemSlot(EquipmentSlot.MAINHAND, meleeWeapon);
    }

    /** Looses an arrow at the target's body; a fuller draw flies faster. */
    public void shootAt(LivingEntity target, float power) {
        // For a target 10 blocks away horizontally the aim rises by 2 blocks. A full draw of 1.0
        // gives speed 3.0 with inaccuracy 1.
        Arrow arrow = new Arrow(level(), this);
        double dx = target.getX() - arrow.getX();
        double dy = target.getY() + target.getBbHeight() / 3.0 - arrow.getY();
        double dz = target.getZ() - arrow.getZ();
        // Aimed higher the farther the target, since the arrow drops on its way.
        arrow.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, power * 3.0F, 1.0F);
        level().addFreshEntity(arrow);
    }

    public boolean hasShield() {
        return getOffhandItem().is(Items.SHIELD);
    }

    public boolean hasFoodLeft() {
        return food.stream().anyMatch(stack -> !stack.isEmpty());
    }

    /** One item of the first food left, skipping golden apples unless allowed; empty when there is none. */
    public ItemStack takeFoodPortion(boolean allowGolden) {
        for (ItemStack stack : food) {
            boolean golden = stack.is(Items.GOLDEN_APPLE) || stack.is(Items.ENCHANTED_GOLDEN_APPLE);
            // split takes the item out of the kit's own stack. When only golden apples remain and
            // they are not allowed, the result is empty.
            if (!stack.isEmpty() && (allowGolden || !golden)) return stack.split(1);
        }
        return ItemStack.EMPTY;
    }

    public void returnFoodPortion(ItemStack portion) {
        for (ItemStack stack : food) {
            // An emptied stack reads as air and no longer matches, so a portion returned to it is
            // added as a new entry.
            if (stack.is(portion.getItem())) {
                stack.grow(portion.getCount());
                return;
            }
        }
        food.add(portion.copy());
    }

    /** The kit's one tool when it breaks the block faster than bare hands, else empty. */
    public ItemStack bestToolFor(BlockState state) {
        // 1.0 is the bare-hand rate. The kit's own stack is returned, not a copy.
        return tool.getDestroySpeed(state) > 1.0F ? tool : ItemStack.EMPTY;
    }
}
