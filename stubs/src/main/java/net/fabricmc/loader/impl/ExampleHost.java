// Stand-in: the example host. It loads the mod, makes a server with one level and two players, and
// plays one resurrection; it does the host's part only, and what it prints is what the mod did.
package net.fabricmc.loader.impl;

import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.registry.ModItems;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class ExampleHost {

    private ExampleHost() {}

    public static void main(String[] args) throws Exception {
        StandInLoader.load();
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("ankh-world"), false);
        ServerLevel level = server.overworld();
        ServerPlayer alice = new ServerPlayer(level, "Alice");
        ServerPlayer bob = new ServerPlayer(level, "Bob");
        alice.setPos(10.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(alice);
        server.getPlayerList().placeNewPlayer(bob);
        Minecraft client = Minecraft.getInstance();
        client.connect(alice);
        AABB around = new AABB(alice.blockPosition()).inflate(32);

        alice.hurtServer(level, new DamageSource(null, null), 100.0F);
        Button wait = (Button) Screens.getButtons(client.screen).get(0);
        System.out.println("Alice died; beside her: " + level.getEntitiesOfClass(Entity.class, around, e -> !(e instanceof ServerPlayer))
                .stream().map(e -> e.getClass().getSimpleName()).toList() + "; her death screen offers: " + wait.getMessage().getString());
        for (int i = 0; i < 40; i++) server.tickServer();
        System.out.println("Two seconds later her HUD reads: " + hud());
        wait.onPress();
        System.out.println("She chose to wait: spectator " + alice.isSpectator() + " at " + alice.position());
        alice.connection.handleMovePlayer(new ServerboundMovePlayerPacket(30.5, 64, 0.5));
        System.out.println("She walked to (30.50, 64.00, 0.50) and was put back at " + alice.position());

        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANKH));
        bob.interactOn(level.getEntitiesOfClass(CorpseEntity.class, around, c -> true).get(0), InteractionHand.MAIN_HAND);
        // Bob plays on no client here, so his click on "Resurrect" reaches the menu as the server gets it.
        boolean back = bob.containerMenu.clickMenuButton(bob, 0);
        System.out.println("Bob used the Ankh on her corpse and clicked Resurrect: " + (back ? "Alice is back" : "nothing happened")
                + ", spectator " + alice.isSpectator() + ", health " + alice.getHealth() + ", at " + alice.position()
                + "; corpses left " + level.getEntitiesOfClass(CorpseEntity.class, around, c -> true).size()
                + "; her HUD reads: " + hud() + "; Ankh animation shown: " + client.gameRenderer.itemActivationItem.is(ModItems.ANKH));
    }

    private static String hud() {
        GuiGraphics graphics = new GuiGraphics();
        HudElementRegistry.render(graphics, DeltaTracker.ZERO);
        return graphics.drawnText.isEmpty() ? "(nothing)" : String.join(" | ", graphics.drawnText);
    }
}
