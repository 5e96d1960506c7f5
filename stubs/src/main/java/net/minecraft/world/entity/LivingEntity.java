// Stand-in: a living entity: health, attributes, equipment, item use and effects.
package net.minecraft.world.entity;

import java.util.*;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final AttributeSupplier attributeSupplier;
    private float health;
    private InteractionHand usedHand;
    private int useTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributeSupplier = FabricDefaultAttributeRegistry.get(type);
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    /**
     * Only counts ticks; item use never ends by itself here, while the game finishes it once the
     * item's use duration runs out.
     */
    public void tick() { useTicks++; }
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance); }

    public double getAttributeValue(Attribute attribute) { return getAttribute(attribute).getValue(); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return health <= 0; }
    public void heal(float amount) { if (!isDeadOrDying()) setHealth(health + amount); }
    /**
     * Replaces any existing effect and returns true only if none was there; the game merges with
     * the existing effect and returns true when it changed.
     */
    public boolean addEffect(MobEffectInstance effect) { return effects.put(effect.getEffect(), effect) == null; }
    public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // A raised shield stops every hit that has a direct entity, from any side; the game checks
        // the attack's angle, skips hits during invulnerability ticks and reduces damage by
        // armour.
        if (isDeadOrDying() || (isBlocking() && source.getDirectEntity() != null)) return false;
        setHealth(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) { ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public void startUsingItem(InteractionHand hand) {
        if (getItemInHand(hand).isEmpty() || usedHand != null) return;
        usedHand = hand;
        useTicks = 0;
    }

    public void stopUsingItem() { usedHand = null; }
    public boolean isUsingItem() { return usedHand != null; }
    public int getTicksUsingItem() { return isUsingItem() ? useTicks : 0; }
    /**
     * Blocks as soon as the shield is raised; the game waits a short delay first.
     */
    public boolean isBlocking() { return isUsingItem() && getItemInHand(usedHand).is(Items.SHIELD); }
    public void swing(InteractionHand hand) {}
}
