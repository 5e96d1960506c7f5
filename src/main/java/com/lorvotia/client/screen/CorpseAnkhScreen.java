/*
 * Draws the client side of the corpse_ankh menu as a single centred button.
 */
package com.lorvotia.client.screen;

import com.lorvotia.screen.CorpseAnkhScreenHandler;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** The corpse_ankh screen: one "Resurrect" button, which clicks the menu's button 0. */
public class CorpseAnkhScreen extends AbstractContainerScreen<CorpseAnkhScreenHandler> {

    public CorpseAnkhScreen(CorpseAnkhScreenHandler menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void init() {
        super.init();
        // handleInventoryButtonClick sends button 0 to the server, where the menu's
        // clickMenuButton decides; the 100×20 button sits centred, offset by half its size.
        addRenderableWidget(Button.builder(Component.translatable("gui.ankh.resurrect"),
                b -> minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0))
                .bounds(width / 2 - 50, height / 2 - 10, 100, 20).build());
    }
}
