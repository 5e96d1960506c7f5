// Stand-in: a player on the server, with its connection and game mode.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.gui.screens.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {

    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
    }

    public ServerLevel level() { return (ServerLevel) super.level(); }

    public boolean setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        // Always true here; the game returns false when the mode is unchanged.
        return true;
    }

    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public OptionalInt openMenu(SimpleMenuProvider provider) {
        // The counter never wraps here, unlike the game's, which cycles from 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        if (connection.client != null) {
            MenuScreens.create(containerMenu.getType(), connection.client, containerMenu.containerId, provider.getDisplayName());
        }
        return OptionalInt.of(containerMenu.containerId);
    }

    public void die(DamageSource source) {
        // As in the game, the death screen opens before anything the after-death hooks send.
        if (connection.client != null) connection.client.setScreen(new DeathScreen());
        super.die(source);
    }
}
