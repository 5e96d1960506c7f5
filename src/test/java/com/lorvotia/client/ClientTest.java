/*
 * Checks the mod's client side against HostTest's server: the lamp's render output, the renderer
 * given to each mod entity, the death screen's buttons in multiplayer and in singleplayer, the HUD
 * countdown, and the ankh's activation effect. Tests call client.connect with a server player
 * before they expect screens or payloads to reach the client.
 */
package com.lorvotia.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.entity.*;
import com.lorvotia.network.payload.*;
import com.lorvotia.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {

    /** Each submission's render type and vertex count. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> renderLamp() {
        // A new renderer per call draws the first lamp with partial tick 1.0 into a fresh
        // collector, so each call shows only the current state.
        EntityRenderer renderer = EntityRendererRegistry.create(ModEntities.LAMP);
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(all(LampEntity.class).get(0), state, 1.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.submissions.stream().map(s -> s.renderType().name() + " " + s.vertices()).toList();
    }

    @Test
    void theLampDrawsItsMeshAndARopeToItsGuardianOnlyWhileTheLeashIsWhole() {
        // Alice's death spawns the lamp and guardian this test renders.
        kill(alice);
        // 108 mesh triangles as quads; the rope's 163 path points make 162 segments of 4 quads.
        assertEquals(List.of("entity_cutout 432", "entity_solid 2592"), renderLamp());
        ResurrectionZombieEntity guardian = all(ResurrectionZombieEntity.class).get(0);
        // Tied to another block, the guardian no longer has a rope drawn.
        guardian.tieTo(new BlockPos(9, 64, 9));
        assertEquals(List.of("entity_cutout 432"), renderLamp());
        guardian.tieTo(all(LampEntity.class).get(0).blockPosition());
        guardian.setTarget(alice);
        // Tied back to the lamp but with a target set, the rope still stays hidden.
        assertEquals(List.of("entity_cutout 432"), renderLamp());
        assertInstanceOf(ZombieRenderer.class, EntityRendererRegistry.create(ModEntities.RESURRECTION_ZOMBIE));
        assertInstanceOf(NoopRenderer.class, EntityRendererRegistry.create(ModEntities.CORPSE));
    }

    @Test
    void inMultiplayerTheDeathScreenOffersToWaitAndTheHudCountsDown() {
        client.connect(alice);
        kill(alice);
        assertEquals(List.of("Wait for resurrection"), buttons());
        press(0);
        assertTrue(alice.isSpectator() && client.screen == null);
        // 300 s matches the TimerPayload(300, false) the server sends at death.
        assertEquals(List.of("Resurrection ends in 300 s"), hud());
        client.disconnect(new TitleScreen(), false);
        // Left mid-countdown: the next world shows no countdown and no choices.
        client.connect(join(server(false), "Bob", 0.5));
        client.setScreen(new DeathScreen());
        assertTrue(hud().isEmpty() && buttons().isEmpty());
    }

    @Test
    void inSingleplayerTheDeathScreenOffersToAbandonOrLeave() {
        ServerPlayer bob = join(server(true), "Bob", 0.5);
        client.connect(bob);
        kill(bob);
        assertEquals(List.of("Abandon", "Title screen"), buttons());
        press(0);
        // Abandon ends the session, revives Bob, closes the screen and leaves no HUD countdown.
        assertTrue(session(bob) == null && bob.isAlive() && client.screen == null && hud().isEmpty());
        kill(bob);
        press(1);
        assertNull(session(bob));
        assertInstanceOf(TitleScreen.class, client.screen);
    }

    @Test
    void theAnkhEffectPlaysTheItemActivationWithAnAnkh() {
        client.connect(alice);
        ServerPlayNetworking.send(alice, new AnkhVfxPayload());
        assertTrue(client.gameRenderer.itemActivationItem.is(ModItems.ANKH));
    }
}
