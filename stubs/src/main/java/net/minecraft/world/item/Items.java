// Stand-in: the items the mod, its tests and the example use, with the game's data.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Blocks;

public final class Items {

    public static final Item BREAD = new Item(new Item.Properties()
            .component(DataComponents.FOOD, new FoodProperties(5, 6.0F, false)));
    public static final Item GOLDEN_APPLE = new Item(new Item.Properties()
            .component(DataComponents.FOOD, new FoodProperties(4, 9.6F, true))
            .component(DataComponents.CONSUMABLE, new Consumable(List.of(new ApplyStatusEffectsConsumeEffect(List.of(
                    new MobEffectInstance(MobEffects.REGENERATION, 100, 1),
                    new MobEffectInstance(MobEffects.ABSORPTION, 2400, 0)), 1.0F)))));
    /**
     * This item has no food or effects here, unlike Minecraft's, which grants regeneration,
     * resistance, fire resistance and absorption.
     */
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item(new Item.Properties());
    /**
     * The sword, bow and shield carry no components, so they have no attack modifiers, tool rules
     * or durability.
     */
    public static final Item IRON_SWORD = new Item(new Item.Properties());
    public static final Item BOW = new BowItem(new Item.Properties());
    public static final Item SHIELD = new Item(new Item.Properties());
    public static final Item IRON_PICKAXE = new Item(new Item.Properties()
            .tool(6.0F, Blocks.STONE, Blocks.OBSIDIAN, Blocks.MAGMA_BLOCK, Blocks.POINTED_DRIPSTONE));

    private Items() {}
}
