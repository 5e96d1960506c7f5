package com.lorvotia.screen;

import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.registry.ModScreenHandlers;
import com.lorvotia.session.ResurrectionManager;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The corpse_ankh menu. Its button 0 resurrects the corpse's owner. */
public class CorpseAnkhScreenHandler extends AbstractContainerMenu {

    /**
     * Held on the server side only; the client's menu has none.
     */
    private final CorpseEntity corpse;

    public CorpseAnkhScreenHandler(int containerId, Inventory inventory) {
        // Used for the client's copy of the menu; with no corpse, its button clicks always return
        // false.
        this(containerId, inventory, null);
    }

    public CorpseAnkhScreenHandler(int containerId, Inventory inventory, CorpseEntity corpse) {
        super(ModScreenHandlers.CORPSE_ANKH, containerId);
        this.corpse = corpse;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only button 0 acts, and only on the server's menu; it returns false when resurrection is
        // refused.
        return id == 0 && corpse != null && ResurrectionManager.resurrect(player, corpse);
    }
}
