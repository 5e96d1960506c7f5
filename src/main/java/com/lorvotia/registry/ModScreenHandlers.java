/*
 * Holds the single menu type for the corpse ankh screen, which stays null until register() adds it
 * to the built-in menu registry under the mod's corpse_ankh id.
 */
package com.lorvotia.registry;

import com.lorvotia.AnkhResurrection;
import com.lorvotia.screen.CorpseAnkhScreenHandler;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/** Registers server-side screen handler types. */
public final class ModScreenHandlers {

    /**
     * Assigned only by register(), so code reading it before that call gets null.
     */
    public static MenuType<CorpseAnkhScreenHandler> CORPSE_ANKH;

    private ModScreenHandlers() {}

    public static void register() {
        // The handler's constructor serves as the menu factory, and the vanilla feature set keeps
        // the menu enabled in every world.
        CORPSE_ANKH = Registry.register(
                BuiltInRegistries.MENU,
                AnkhResurrection.id("corpse_ankh"),
                new MenuType<>(CorpseAnkhScreenHandler::new, FeatureFlags.VANILLA_SET));
    }
}
