package com.lorvotia.entity.ai.brain;

import com.lorvotia.entity.ResurrectionZombieEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

/**
 * Creierul AI. Acest orchestrator conecteaza subsistemele (PredictionSystem,
 * DodgeSystem, MovementController, CombatController, NavigationController,
 * TacticalDecisionSystem):
 *
 *   trackare prezicere  ->  dodge proiectile  ->  decide tactica  ->
 *   executa (melee orbit, MELEE_PRESS, RANGED cu arcul, REPOSITION,
 *   spargere obstacol, retragere cu mancare).
 */
public final class GuardianBrain {

    private final ResurrectionZombieEntity mob;

    public final PredictionSystem prediction = new PredictionSystem();
    public final DodgeSystem dodge = new DodgeSystem();
    public final MovementController movement;
    public final CombatController combat;
    public final NavigationController navigation;
    public final TacticalDecisionSystem tactics;

    private int brainTick;
    private int seeTicks;
    private int bowCooldown;
    private int eatTicks;

    // Healing spread over ~2 seconds — both instant and pool are derived from the
    // eaten food so better food genuinely heals more.
    // healPool: HP still to give over time. healRate: HP per tick (spread evenly).
    private float healPool;
    private float healRate;

    private int goldenEaten;

    private net.minecraft.world.item.ItemStack eatingStack = net.minecraft.world.item.ItemStack.EMPTY;
    private static boolean isGoldenApple(net.minecraft.world.item.ItemStack stack) {
        return stack.is(net.minecraft.world.item.Items.GOLDEN_APPLE)
                || stack.is(net.minecraft.world.item.Items.ENCHANTED_GOLDEN_APPLE);
    }

    public GuardianBrain(ResurrectionZombieEntity mob) {
        this.mob = mob;
        this.movement = new MovementController(mob, dodge);
        this.combat = new CombatController(mob);
        this.navigation = new NavigationController(mob);
        this.tactics = new TacticalDecisionSystem(mob);
    }

    // --- hook: mob took damage ---
    public void onHurt() {
        combat.onHurtByTarget();
        tactics.forceReevaluate();
    }

    public void onCombatStart() {
        combat.reset();
        movement.resetStuck();
        prediction.reset();
        goldenEaten = 0;
    }

    public void onCombatEnd(ServerLevel level) {
        // Release mining progress.
        navigation.abortMining(level);
        stopEating(false); // return unconsumed food portion
        if (mob.isUsingItem()) mob.stopUsingItem();
    }

    private int seeCacheTick = -99;

    /** Target check: vanilla sensing, then a ray near the feet and one at mid-body.
     *  Result is cached for 3 ticks. */
    private boolean canSeeAny(ServerLevel level, LivingEntity target) {
        // The result is cached for 3 brain ticks. Setting seeCacheTick to -99 forces a fresh
        // check.
        if (brainTick - seeCacheTick < 3) return seeCache;
        // Vanilla sensing is tried first. The two extra block rays ignore fluids and let the mob
        // see targets partly hidden at eye level.
        boolean seen = mob.getSensing().hasLineOfSight(target)
                || clipClear(level, target, target.getY() + 0.15)
                || clipClear(level, target, target.getY() + target.getBbHeight() * 0.5);
        seeCache = seen;
        seeCacheTick = brainTick;
        return seen;
    }

    private boolean seeCache;

    private boolean clipClear(ServerLevel level, LivingEntity target, double ty) {
        net.minecraft.world.phys.Vec3 from = mob.getEyePosition();
        net.minecraft.world.phys.Vec3 to = new net.minecraft.world.phys.Vec3(target.getX(), ty, target.getZ());
        return level.clip(new net.minecraft.world.level.ClipContext(from, to,
                net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, mob))
                .getType() == net.minecraft.world.phys.HitResult.Type.MISS;
    }

    // =======================================================================
    //  Combat tick — orchestration.
    // =======================================================================
    public void combatTick(ServerLevel level, LivingEntity target) {
        brainTick++;

        // trackeaza pozitia tintei pentru predictie
        prediction.track(target);
        // tracking deplasare reala (detectie blocare)
        movement.trackMotion();
        dodge.tick(mob, brainTick);
        tickHealPool();

        // seeTicks: creste cat timp tinta e vazuta, scade cat timp nu e.
        boolean canSee = canSeeAny(level, target);
        // seeTicks is clamped to ±40. Negative values count recent ticks without sight, and the
        // bow logic compares them to -12.
        seeTicks = canSee ? Math.min(seeTicks + 1, 40) : Math.max(seeTicks - 1, -40);

        // actualizeaza starea de accesibilitate a tintei
        navigation.trackReachability(target, movement.isStuck(), canSee);

        // --- Mining in progress takes precedence over everything.
        //     When it ends, force a re-decide. ---
        if (navigation.isMining()) {
            navigation.tickMining(level);
            if (!navigation.isMining()) {
                tactics.forceReevaluate();
                seeCacheTick = -99; // invalideaza cache-ul de vizibilitate
            }
            return;
        }
        // Mancat in curs: se retrage incet pana termina.
        if (!eatingStack.isEmpty()) { tickEating(level, target); return; }

        TacticalDecisionSystem.Tactic tactic = tactics.decide(target, canSee,
                movement.isStuck(), navigation.shouldBreakBlocks(), mob.hasFoodLeft(), prediction);

        switch (tactic) {
            case BREAK_OBSTACLE -> {
                // incearca sa sparga blocul spre tinta; altfel ocoleste
                if (!navigation.startMiningTowards(level, target))
                    navigation.repathAround(target);
            }
            case RETREAT_EAT -> {
                movement.retreat(target, 1.0F);
                // mananca daca e departe de tinta, sau ocazional oricum
                if (mob.distanceToSqr(target) > 36 || mob.getRandom().nextInt(30) == 0) beginEating();
            }
            case RANGED -> tickRanged(level, target, canSee);
            case REPOSITION -> {
                // cauta alt drum spre tinta
                navigation.repathAround(target);
                mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
            }
            case MELEE_ORBIT -> {
                ensureMeleeHands();
                movement.orbit(target, 3.1, 1.0F);
                mob.lookAt(target, 30.0F, 30.0F);
                combat.tick(level, target, canSee);
            }
            case MELEE_PRESS -> {
                ensureMeleeHands();
                movement.press(target, prediction, 1.0F);
                mob.lookAt(target, 30.0F, 30.0F);
                // The look control is set in addition to the direct lookAt, so the head stays on
                // target on later ticks.
                mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
                combat.tick(level, target, canSee);
            }
            default -> { }
        }
        // Evaziunea suprascrie strafe-ul tacticii cat timp e activa.
        if (dodge.isEvading()) dodge.applyEvasion(mob);
    }

    /** Pune arcul deoparte pentru lupta corp la corp. */
    private void ensureMeleeHands() {
        ItemStack main = mob.getItemBySlot(EquipmentSlot.MAINHAND);
        // An empty main hand also triggers sheathing.
        if ((mob.hasRangedWeapon() && main.getItem() instanceof BowItem) || main.isEmpty()) {
            if (mob.isUsingItem()) mob.stopUsingItem();
            mob.sheatheRangedWeapon();
        }
    }

    // Arcas: orbiteaza la distanta, trage cand are linie de vedere.
    private void tickRanged(ServerLevel level, LivingEntity target, boolean canSee) {
        ItemStack main = mob.getItemBySlot(EquipmentSlot.MAINHAND);
        if (!(main.getItem() instanceof BowItem)) mob.drawRangedWeapon();
        // The mob circles slower while the bow is drawn.
        movement.orbit(target, 13.0, mob.isUsingItem() ? 0.45F : 0.9F);
        mob.lookAt(target, 30.0F, 30.0F);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        if (mob.isUsingItem()) {
            // arcul e incordat: renunta daca tinta e pierduta, altfel trage cand e gata
            if (!canSee && seeTicks < -12) { mob.stopUsingItem(); return; }
            if (canSee) {
                int use = mob.getTicksUsingItem();
                // At 20 ticks of draw, BowItem.getPowerForTime gives full power.
                if (use >= 20) { // fully drawn
                    mob.stopUsingItem();
                    mob.shootAt(target, BowItem.getPowerForTime(use));
                    // After a shot, the next draw waits 26 to 35 ticks.
                    bowCooldown = 26 + mob.getRandom().nextInt(10);
                }
            }
        } else {
            // The cooldown counts down only while the bow is not drawn.
            bowCooldown--;
            // A draw starts when the cooldown is done and the target was seen within roughly the
            // last 12 ticks.
            if (bowCooldown <= 0 && seeTicks >= -12)
                mob.startUsingItem(InteractionHand.MAIN_HAND);
        }
    }

    private void beginEating() {
        // Nu mananca daca pool-ul acopera deja HP-ul lipsa
        if (healPool >= mob.getMaxHealth() - mob.getHealth()) return;
        // ia o portie de mancare; mere de aur doar de doua ori pe lupta
        net.minecraft.world.item.ItemStack food = mob.takeFoodPortion(goldenEaten < 2);
        if (food.isEmpty()) return;
        if (isGoldenApple(food)) goldenEaten++;
        eatingStack = food;
        // The hand holds a copy for the animation. eatingStack keeps the portion so it can be
        // returned if eating is cut short.
        mob.setItemSlot(EquipmentSlot.MAINHAND, food.copy());
        mob.startUsingItem(InteractionHand.MAIN_HAND);
        eatTicks = 30; // ~1.5s
    }

    private void tickEating(ServerLevel level, LivingEntity target) {
        // se retrage incet pe durata mancatului
        movement.retreat(target, 0.7F);
        eatTicks--;
        if (eatTicks <= 0) finishEating(level);
        else if (eatTicks % 4 == 0)
            level.playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                    net.minecraft.sounds.SoundEvents.GENERIC_EAT.value(), mob.getSoundSource(),
                    0.6F, 0.9F + mob.getRandom().nextFloat() * 0.2F);
    }

    private void finishEating(ServerLevel level) {
        // Vindecare din nutritie: jumatate instant, un sfert prin pool.
        net.minecraft.world.food.FoodProperties food =
                eatingStack.get(net.minecraft.core.component.DataComponents.FOOD);
        if (food != null) {
            // For example, nutrition 8 heals 4 immediately and adds 2 to the pool. At 2/40 = 0.05
            // per tick, that takes 40 ticks.
            float instant = food.nutrition() * 0.5F;     // healed immediately
            float regen = food.nutrition() * 0.25F;      // healRate over ~2s
            mob.heal(instant);
            healPool += regen;
            // The max keeps a faster existing rate, so stacked meals do not slow the healing down.
            healRate = Math.max(healRate, regen / 40.0F);
            // aplica efectele de consum ale itemului
            net.minecraft.world.item.component.Consumable consumable =
                    eatingStack.get(net.minecraft.core.component.DataComponents.CONSUMABLE);
            if (consumable != null) {
                for (net.minecraft.world.item.consume_effects.ConsumeEffect eff : consumable.onConsumeEffects()) {
                    if (eff instanceof net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect apply) {
                        for (net.minecraft.world.effect.MobEffectInstance inst : apply.effects()) {
                            // Each effect is rolled separately against the consume effect's
                            // probability and applied as a copy.
                            if (mob.getRandom().nextFloat() < apply.probability())
                                mob.addEffect(new net.minecraft.world.effect.MobEffectInstance(inst));
                        }
                    }
                }
            }
        }
        level.playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                net.minecraft.sounds.SoundEvents.PLAYER_BURP, mob.getSoundSource(), 0.7F, 1.0F);
        // A consumed portion is discarded, not returned.
        stopEating(true);
    }

    /** Opreste mancatul: consumed=true = portia a fost mancata; false = portia e returnata. */
    private void stopEating(boolean consumed) {
        if (eatingStack.isEmpty()) return;
        // Food is returned only when eating was interrupted, for example by combat ending.
        if (!consumed && !eatingStack.isEmpty()) mob.returnFoodPortion(eatingStack);
        if (mob.isUsingItem()) mob.stopUsingItem();
        // sheatheRangedWeapon is what takes the food out of the hand here.
        mob.sheatheRangedWeapon();
        eatingStack = net.minecraft.world.item.ItemStack.EMPTY;
        eatTicks = 0;
    }

    // --- spread healing from the pool over time ----------
    private void tickHealPool() {
        // An empty pool also clears the rate, so the next meal sets a fresh one.
        if (healPool <= 0) { healRate = 0; return; }
        // At full health the pool is kept, not spent.
        if (mob.getHealth() >= mob.getMaxHealth()) return;
        // A pool set through setHealPool has no rate, so 0.05 HP per tick is used.
        if (healRate <= 0) healRate = 0.05F;               // fallback rate
        // The heal is capped by what remains, so the pool never goes negative.
        float heal = Math.min(healRate, healPool);
        mob.heal(heal);
        healPool -= heal;
        if (healPool <= 0) healRate = 0;
    }

    /** True cat timp sparge blocuri sau mananca. */
    public boolean wantsShieldDown() {
        return navigation.isMining() || !eatingStack.isEmpty();
    }

    public float healPool() { return healPool; }
    /**
     * Negative amounts are clamped to 0.
     */
    public void setHealPool(float amount) { this.healPool = Math.max(0, amount); }
}
