// Stand-in: a server with one level, its players and saved data in a world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {

    private final boolean singleplayer;
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final DimensionDataStorage dataStorage;
    private int tickCount;

    public MinecraftServer(Path worldFolder, boolean singleplayer) {
        this.singleplayer = singleplayer;
        this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public boolean isSingleplayer() { return singleplayer; }
    public int getTickCount() { return tickCount; }

    public void tickServer() {
        tickCount++;
        overworld.tick();
        // Only the end-of-tick event fires here; the game also fires the start-of-tick event
        // before ticking its levels.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stopServer() { dataStorage.saveAndJoin(); }
}
