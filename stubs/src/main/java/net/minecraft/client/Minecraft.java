// Stand-in: the client, linked directly to the server side of its connection.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public Screen screen;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public ServerGamePacketListenerImpl serverConnection;

    public static Minecraft getInstance() { return INSTANCE; }

    public void connect(ServerPlayer serverPlayer) {
        serverConnection = serverPlayer.connection;
        serverConnection.client = this;
        player = new LocalPlayer();
        gameMode = new MultiPlayerGameMode();
    }

    public void disconnect(Screen nextScreen, boolean keepResourcePacks) {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), this);
        serverConnection.client = null;
        serverConnection = null;
        player = null;
        gameMode = null;
        setScreen(nextScreen);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        // Screens always get a fixed 320 by 240, not the window's scaled size.
        screen.init(this, 320, 240);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 320, 240);
    }

    public static class Font {}

    public static class GameRenderer {

        public ItemStack itemActivationItem;

        public void displayItemActivation(ItemStack stack) { itemActivationItem = stack; }
    }

    public class LocalPlayer {

        private final Inventory inventory = new Inventory();

        public Inventory getInventory() { return inventory; }

        public void respawn() {
            ServerPlayer p = serverConnection.player;
            // Calls the server's player list directly, where the game sends a packet asking the
            // server to respawn.
            p.level().getServer().getPlayerList().respawn(p, false, Entity.RemovalReason.KILLED);
        }
    }

    public class MultiPlayerGameMode {

        public void handleInventoryButtonClick(int containerId, int buttonId) {
            ServerPlayer p = serverConnection.player;
            // Clicks the server's menu directly, where the game sends a button click packet.
            if (p.containerMenu != null && p.containerMenu.containerId == containerId) p.containerMenu.clickMenuButton(p, buttonId);
        }
    }
}
