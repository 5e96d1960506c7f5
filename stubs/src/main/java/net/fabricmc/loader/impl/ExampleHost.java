// Stand-in: see README. The example host does the host's part only; what it prints is what the mod did.
package net.fabricmc.loader.impl;

import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.registry.ModItems;
import com.lorvotia.session.ResurrectionState;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/** Loads the mod, makes a server with one level and two players, and plays one resurrection. */
public final class ExampleHost {

    private ExampleHost() {}

    public static void main(String[] args) throws Exception {
        StandInLoader.load();
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("ankh-world"), false);
        ServerPlayer alice = new ServerPlayer(server.overworld(), "Alice");
        ServerPlayer bob = new ServerPlayer(server.overworld(), "Bob");
        alice.setPos(10.5, 64, 0.5);
        bob.setPos(16.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(alice);
        server.getPlayerList().placeNewPlayer(bob);
        Minecraft client = Minecraft.getInstance();
        client.connect(alice);

        alice.hurtServer(server.overworld(), new DamageSource(null, null), 100.0F);
        AABB around = new AABB(alice.blockPosition()).inflate(32);
        System.out.println("Alice died at " + alice.blockPosition() + "; entities around: "
                + server.overworld().getEntitiesOfClass(net.minecraft.world.entity.Entity.class, around, e -> e != alice && e != bob).stream()
                        .map(e -> e.getClass().getSimpleName()).toList());
        for (int i = 0; i < 40; i++) server.tickServer();
        System.out.println("Two seconds later her HUD reads: " + hud());

        Button wait = (Button) Screens.getButtons(client.screen).get(0);
        wait.onPress();
        System.out.println("She pressed '" + wait.getMessage().getString() + "': spectator " + alice.isSpectator() + " at " + alice.position());
        alice.connection.handleMovePlayer(new ServerboundMovePlayerPacket(30.5, 64, 0.5));
        System.out.println("She walked to (30.50, 64.00, 0.50) and was put back at " + alice.position());

        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANKH, 2));
        bob.interactOn(server.overworld().getEntitiesOfClass(CorpseEntity.class, around, c -> true).get(0), InteractionHand.MAIN_HAND);
        // Bob plays on no client here, so his click on "Resurrect" reaches the menu as the server gets it.
        boolean resurrected = bob.containerMenu.clickMenuButton(bob, 0);
        System.out.println("Bob used the Ankh on the corpse and clicked Resurrect: " + (resurrected ? "Alice is back" : "nothing happened")
                + ", spectator " + alice.isSpectator() + ", health " + alice.getHealth() + ", at " + alice.position()
                + "; Bob has " + bob.getMainHandItem().getCount() + " Ankh left");
        System.out.println("Session " + (ResurrectionState.get(server).has(alice.getUUID()) ? "still running" : "ended")
                + "; entities around: " + server.overworld().getEntitiesOfClass(CorpseEntity.class, around, c -> true).size()
                + " corpses; her HUD reads: " + hud() + "; Ankh animation shown: " + (client.gameRenderer.itemActivationItem != null));
    }

    private static String hud() {
        GuiGraphics graphics = new GuiGraphics();
        HudElementRegistry.render(graphics, DeltaTracker.ZERO);
        return graphics.drawnText.isEmpty() ? "(nothing)" : String.join(" | ", graphics.drawnText);
    }
}
