/*
 * Marks the Ankh as an item that always renders with a glint and shows two translated tooltip
 * lines. When used on a living entity, it forwards the use to the corpse together with that
 * entity's position, or returns PASS so the game continues its normal handling.
 */
package com.lorvotia.item;

import com.lorvotia.entity.CorpseEntity;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * The Ankh. Using it on a corpse hands the interaction over to the corpse;
 * on any other entity it does nothing.
 */
public class AnkhItem extends Item {

    public AnkhItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) {
        // The pattern binding is the same object as entity, typed as CorpseEntity, so
        // entity.position() on the next line is the corpse's own position.
        if (entity instanceof CorpseEntity corpse) {
            return corpse.interact(user, hand, entity.position());
        }
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipConsumer, TooltipFlag flag) {
        // Lines appear in the order they are accepted. Neither line reads the stack, context or
        // flag, so every Ankh shows the same two lines.
        tooltipConsumer.accept(Component.translatable("item.ankh.ankh.tooltip.1").withStyle(ChatFormatting.GOLD));
        tooltipConsumer.accept(Component.translatable("item.ankh.ankh.tooltip.2").withStyle(ChatFormatting.GRAY));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Returning true draws the enchantment glint on every stack, whatever its components hold.
        return true;
    }
}
