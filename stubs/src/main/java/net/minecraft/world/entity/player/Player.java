// Stand-in: a player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {

    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) { super(EntityType.PLAYER, level); }
    /**
     * Minecraft's player also sets movement speed, attack speed and luck here.
     */
    public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0); }

    public Inventory getInventory() { return inventory; }
    public OptionalInt openMenu(SimpleMenuProvider provider) { return OptionalInt.empty(); }

    /**
     * Unlike Minecraft, this skips the spectator case and the creative-mode copy of the held
     * stack.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) return result;
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            return stack.getItem().interactLivingEntity(stack, this, living, hand);
        }
        return InteractionResult.PASS;
    }
}
