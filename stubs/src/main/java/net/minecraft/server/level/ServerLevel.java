// Stand-in: the server's level: ticks its entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }

    public void tick() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public int sendParticles(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends nothing and returns the count; the game returns how many players were sent the
        // particles.
        return count;
    }
}
