/*
 * Creates the Ankh item and registers it as ankh:ankh, filling the static field other code
 * compares stacks against.
 */
package com.lorvotia.registry;

import com.lorvotia.AnkhResurrection;
import com.lorvotia.item.AnkhItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/** Registers the mod's items. */
public final class ModItems {

    /**
     * Stays null until register() runs.
     */
    public static Item ANKH;

    private ModItems() {}

    public static void register() {
        // Built with default item properties.
        ANKH = Registry.register(BuiltInRegistries.ITEM, AnkhResurrection.id("ankh"), new AnkhItem(new Item.Properties()));
    }
}
