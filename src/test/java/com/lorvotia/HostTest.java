/*
 * Base class for the mod's tests. Each instance creates its own multiplayer server in a fresh
 * world folder, lays a stone floor and joins Alice, so no two tests share world state. Subclasses
 * advance the server with tick, find entities with all, and read the client through hud, buttons
 * and press.
 */
package com.lorvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorvotia.session.*;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/** Plays the host's part for the tests: the mod loaded once, a multiplayer server, Alice at (0.5, 64, 0.5) on stone, the client. */
public abstract class HostTest {

    protected final Minecraft client = Minecraft.getInstance();

    /**
     * Field initialisers run top to bottom, so server must stay above level and alice, which both
     * read it.
     */
    protected final MinecraftServer server = server(false);
    protected final ServerLevel level = server.overworld();
    protected final ServerPlayer alice = join(server, "Alice", 0.5);

    protected static MinecraftServer server(boolean singleplayer) {
        // A random UUID folder under target/worlds keeps each server's saved data apart.
        return server(Path.of("target", "worlds", UUID.randomUUID().toString()), singleplayer);
    }

    protected static MinecraftServer server(Path world, boolean singleplayer) {
        StandInLoader.load();
        MinecraftServer server = new MinecraftServer(world, singleplayer);
        // x and z from -24 to 24 inclusive give a 49 × 49 floor at y 63, under players who stand
        // at y 64.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) server.overworld().setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
        }
        return server;
    }

    protected static ServerPlayer join(MinecraftServer server, String name, double x) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        player.setPos(x, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    protected static void kill(ServerPlayer player) {
        // 1000 points is far above the 20 health a player starts with, so this one hit kills.
        player.hurtServer(player.level(), new DamageSource(null, null), 1000.0F);
    }

    protected static ResurrectionSession session(ServerPlayer player) {
        // Gives null when the player has no session, which the tests' assertNull checks rely on.
        return ResurrectionState.get(player.level().getServer()).get(player.getUUID());
    }

    protected static void assertAt(Entity e, double x, double y, double z) {
        // Comparing lists shows all three coordinates on failure; the doubles must match exactly.
        assertEquals(List.of(x, y, z), List.of(e.getX(), e.getY(), e.getZ()));
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        // Only entities inside this box, 200 blocks wide and 300 tall around the origin, are
        // found.
        return level.getEntitiesOfClass(type, new AABB(-100, -100, -100, 100, 200, 100), e -> true);
    }

    protected List<String> hud() {
        GuiGraphics graphics = new GuiGraphics();
        HudElementRegistry.render(graphics, DeltaTracker.ZERO);
        return graphics.drawnText;
    }

    /** The labels of the client screen's buttons. */
    protected List<String> buttons() {
        return Screens.getButtons(client.screen).stream().map(b -> b.getMessage().getString()).toList();
    }

    protected void press(int button) {
        ((Button) Screens.getButtons(client.screen).get(button)).onPress();
    }
}
