package com.lorvotia.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.entity.LampEntity;
import com.lorvotia.entity.ResurrectionZombieEntity;
import com.lorvotia.network.payload.AnkhVfxPayload;
import com.lorvotia.network.payload.ClearTimerPayload;
import com.lorvotia.network.payload.TimerPayload;
import com.lorvotia.registry.ModEntities;
import com.lorvotia.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {

    private final Minecraft client = Minecraft.getInstance();

    private List<String> hud() {
        GuiGraphics graphics = new GuiGraphics();
        HudElementRegistry.render(graphics, DeltaTracker.ZERO);
        return graphics.drawnText;
    }

    private List<String> buttons() {
        return Screens.getButtons(client.screen).stream().map(b -> b.getMessage().getString()).toList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<SubmitNodeCollector.Submission> renderLamp() {
        EntityRenderer renderer = EntityRendererRegistry.create(ModEntities.LAMP);
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(all(LampEntity.class).get(0), state, 1.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.submissions;
    }

    @Test
    void theLampDrawsItsMeshAndARopeToItsGuardianOnlyWhileTheLeashIsWhole() {
        kill(alice);
        List<SubmitNodeCollector.Submission> drawn = renderLamp();
        assertEquals(List.of("entity_cutout", "entity_solid"), drawn.stream().map(s -> s.renderType().name()).toList());
        assertEquals(List.of(108 * 4, (131 + 32 - 1) * 16), drawn.stream().map(SubmitNodeCollector.Submission::vertices).toList());

        ResurrectionZombieEntity guardian = all(ResurrectionZombieEntity.class).get(0);
        guardian.tieTo(new BlockPos(9, 64, 9));
        assertEquals(1, renderLamp().size());
        guardian.tieTo(all(LampEntity.class).get(0).blockPosition());
        guardian.setTarget(alice);
        assertEquals(1, renderLamp().size());

        assertInstanceOf(ZombieRenderer.class, EntityRendererRegistry.create(ModEntities.RESURRECTION_ZOMBIE));
        assertInstanceOf(NoopRenderer.class, EntityRendererRegistry.create(ModEntities.CORPSE));
    }

    @Test
    void theHudShowsTheCountdownUntilItIsCleared() {
        client.connect(alice);
        ServerPlayNetworking.send(alice, new TimerPayload(42, false));
        assertEquals(List.of("Resurrection ends in 42 s"), hud());
        ServerPlayNetworking.send(alice, new ClearTimerPayload());
        assertEquals(List.of(), hud());
    }

    @Test
    void inMultiplayerTheDeathScreenOffersToWait() {
        client.connect(alice);
        kill(alice);
        assertEquals(List.of("Wait for resurrection"), buttons());
        ((Button) Screens.getButtons(client.screen).get(0)).onPress();
        assertTrue(alice.isSpectator());
        assertNull(client.screen);
    }

    @Test
    void inSingleplayerTheDeathScreenOffersToAbandonOrLeave() {
        ServerPlayer bob = join(server(true), "Bob", 0.5);
        client.connect(bob);
        kill(bob);
        assertEquals(List.of("Abandon", "Title screen"), buttons());
        ((Button) Screens.getButtons(client.screen).get(0)).onPress();
        assertFalse(session(bob) != null);
        assertTrue(bob.isAlive());
        assertNull(client.screen);

        kill(bob);
        ((Button) Screens.getButtons(client.screen).get(1)).onPress();
        assertFalse(session(bob) != null);
        assertInstanceOf(TitleScreen.class, client.screen);
    }

    @Test
    void withoutACountdownTheDeathScreenIsLeftAlone() {
        client.connect(alice);
        ServerPlayNetworking.send(alice, new ClearTimerPayload());
        client.setScreen(new DeathScreen());
        assertEquals(List.of(), buttons());
    }

    @Test
    void theAnkhEffectPlaysTheItemActivationWithAnAnkh() {
        client.connect(alice);
        ServerPlayNetworking.send(alice, new AnkhVfxPayload());
        assertSame(ModItems.ANKH, client.gameRenderer.itemActivationItem.getItem());
    }
}
