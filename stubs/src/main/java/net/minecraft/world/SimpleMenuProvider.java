// Stand-in: a menu provider from a constructor and a title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SimpleMenuProvider(Constructor menu, Component getDisplayName) {

    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return menu.createMenu(containerId, inventory, player);
    }

    public interface Constructor {
        AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
    }
}
