/*
 * Keeps the client's copy of its own countdown, fed by server payloads, and shows it on the HUD.
 * While a countdown runs, the death screen gains buttons: in multiplayer one to wait as an
 * observer, in singleplayer two to abandon the body or quit to the title screen, each sending its
 * choice to the server. The Ankh payload plays an item activation effect with an Ankh.
 */
package com.lorvotia.client;

import com.lorvotia.AnkhResurrection;
import com.lorvotia.client.render.LampEntityRenderer;
import com.lorvotia.client.screen.CorpseAnkhScreen;
import com.lorvotia.network.payload.AnkhVfxPayload;
import com.lorvotia.network.payload.ClearTimerPayload;
import com.lorvotia.network.payload.SingleplayerActionPayload;
import com.lorvotia.network.payload.TimerPayload;
import com.lorvotia.network.payload.WaitForResurrectionPayload;
import com.lorvotia.registry.ModEntities;
import com.lorvotia.registry.ModItems;
import com.lorvotia.registry.ModScreenHandlers;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The client entrypoint: renderers, the corpse_ankh screen, the countdown on the HUD, the death
 * screen's choices and the Ankh's effect.
 */
public class AnkhResurrectionClient implements ClientModInitializer {

    /**
     * Seconds left of this player's session, or -1 while none runs.
     */
    private static int secondsRemaining = -1;
    /**
     * From the latest TimerPayload; picks which buttons the death screen gets.
     */
    private static boolean singleplayer;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.LAMP, LampEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.RESURRECTION_ZOMBIE, ZombieRenderer::new);
        EntityRendererRegistry.register(ModEntities.CORPSE, NoopRenderer::new);
        MenuScreens.register(ModScreenHandlers.CORPSE_ANKH, CorpseAnkhScreen::new);

        ClientPlayNetworking.registerGlobalReceiver(TimerPayload.ID, (payload, context) -> {
            // Only -1 marks no countdown yet, so this is true for the first timer of a session and
            // false for each later one.
            boolean first = secondsRemaining < 0;
            secondsRemaining = payload.secondsRemaining();
            singleplayer = payload.singleplayer();
            // The death screen opens before the first second of a countdown arrives.
            if (first && context.client().screen instanceof DeathScreen screen) addDeathScreenButtons(context.client(), screen);
        });
        // Back to -1 hides the HUD line and stops later death screens from gaining buttons.
        ClientPlayNetworking.registerGlobalReceiver(ClearTimerPayload.ID, (payload, context) -> secondsRemaining = -1);
        // A client that left is never told that its countdown ended.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> secondsRemaining = -1);
        // Plays the item activation animation with a fresh Ankh stack, the same kind of effect
        // shown for a totem.
        ClientPlayNetworking.registerGlobalReceiver(AnkhVfxPayload.ID,
                (payload, context) -> context.client().gameRenderer.displayItemActivation(new ItemStack(ModItems.ANKH)));

        // Drawn every frame at the top-left corner in white while a countdown runs.
        HudElementRegistry.addLast(AnkhResurrection.id("countdown"), (graphics, deltaTracker) -> {
            if (secondsRemaining >= 0) {
                graphics.drawString(Minecraft.getInstance().font,
                        Component.translatable("hud.ankh.countdown", secondsRemaining), 4, 4, 0xFFFFFF);
            }
        });
        // Runs on every screen init, including a resize that rebuilds the widgets, so the buttons
        // are added again each time the death screen is laid out.
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (screen instanceof DeathScreen && secondsRemaining >= 0) {
                addDeathScreenButtons(client, screen);
            }
        });
    }

    private static void addDeathScreenButtons(Minecraft client, Screen screen) {
        List<AbstractWidget> buttons = Screens.getButtons(screen);
        // Centres a 200-wide button: on a 400-wide screen x is 100; on a 240-high screen y is 180.
        int x = screen.width / 2 - 100;
        int y = screen.height / 4 + 120;
        if (!singleplayer) {
            buttons.add(Button.builder(Component.translatable("gui.ankh.wait"), b -> {
                ClientPlayNetworking.send(new WaitForResurrectionPayload());
                // Leaves the death screen; the server handles the respawn as an observer.
                client.setScreen(null);
            }).bounds(x, y, 200, 20).build());
            return;
        }
        buttons.add(Button.builder(Component.translatable("gui.ankh.abandon"), b -> {
            ClientPlayNetworking.send(new SingleplayerActionPayload(SingleplayerActionPayload.ABANDON));
            // ABANDON is sent first, so the server gets the choice before the respawn request.
            client.player.respawn();
        }).bounds(x, y, 200, 20).build());
        buttons.add(Button.builder(Component.translatable("gui.ankh.title"), b -> {
            ClientPlayNetworking.send(new SingleplayerActionPayload(SingleplayerActionPayload.TITLE));
            // The TITLE choice goes out before the disconnect, which closes the connection it
            // travels on.
            client.disconnect(new TitleScreen(), false);
        }).bounds(x, y + 24, 200, 20).build());
    }
}
