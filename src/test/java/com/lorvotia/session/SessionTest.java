/*
 * Follows a ResurrectionSession from a death to its end: what the death spawns, the countdown sent
 * as TimerPayload once a second, the wait request that makes the owner an observer, confinement
 * through movement packets, singleplayer choices, cleanup, and saving across a restart. dieAndWait
 * is the usual way into waiting: Alice dies, then her wait payload is handled on the server.
 */
package com.lorvotia.session;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.entity.*;
import com.lorvotia.network.payload.*;

import java.nio.file.Path;
import java.util.*;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SessionTest extends HostTest {

    private void dieAndWait() {
        kill(alice);
        ServerPlayNetworking.receive(alice, new WaitForResurrectionPayload());
    }

    private static void move(ServerPlayer player, double x, double z) {
        player.connection.handleMovePlayer(new ServerboundMovePlayerPacket(x, 64, z));
    }

    @Test
    void deathStartsOneSessionWithCorpseLampAndGuardian() {
        alice.setPos(0.5, 64, -2.5);
        kill(alice);
        // Grounded block from (0.5, 64, -2.5): the coordinates floored give (0, 64, -3).
        assertEquals(new BlockPos(0, 64, -3), session(alice).getGroundedPos());
        CorpseEntity corpse = all(CorpseEntity.class).get(0);
        assertEquals(alice.getUUID(), corpse.getOwner());
        assertAt(corpse, 0.5, 64, -2.5);
        LampEntity lamp = all(LampEntity.class).get(0);
        // The lamp sits 2 blocks east of the corpse, and the guardian starts on it.
        assertAt(lamp, 2.5, 64, -2.5);
        ResurrectionZombieEntity guardian = all(ResurrectionZombieEntity.class).get(0);
        assertAt(guardian, 2.5, 64, -2.5);
        assertEquals(List.of(lamp.blockPosition(), Optional.of(lamp.blockPosition()), false),
                List.of(guardian.getAnchor(), guardian.getLampPos(), guardian.isLeashBroken()));
        assertTrue(guardian.getMainHandItem().is(Items.IRON_SWORD) && guardian.hasShield() && guardian.hasRangedWeapon());
        // Death sends one message: 300 seconds, flag false.
        assertEquals(List.of(new TimerPayload(300, false)), alice.connection.received);

        server.getPlayerList().respawn(alice, false, Entity.RemovalReason.KILLED);
        kill(alice);
        // Dying again after a respawn adds no second corpse and sends nothing new.
        assertEquals(List.of(1, 1), List.of(all(CorpseEntity.class).size(), alice.connection.received.size()));
    }

    @Test
    void theCountdownTellsTheOwnerEachSecondAndEndsAtZero() {
        kill(alice);
        session(alice).setSecondsRemaining(2);
        // Twenty ticks make a second: nothing after 19, the 1-second message on the 20th.
        tick(19);
        assertEquals(1, alice.connection.received.size());
        tick(1);
        assertEquals(new TimerPayload(1, false), alice.connection.received.get(1));
        tick(20);
        // Twenty more reach zero, which ends the session and clears the client's timer.
        assertNull(session(alice));
        assertEquals(new ClearTimerPayload(), alice.connection.received.get(2));
    }

    @Test
    void waitingBringsTheOwnerBackAsAnObserverAtTheGroundedBlock() {
        dieAndWait();
        assertTrue(session(alice).isWaiting());
        assertTrue(alice.isAlive() && alice.isSpectator());
        // Revived at the centre of the grounded block (0, 64, 0).
        assertAt(alice, 0.5, 64, 0.5);
    }

    @Test
    void waitChangesNothingWithoutASessionOrInSingleplayer() {
        // Without a session the request is ignored.
        ServerPlayNetworking.receive(alice, new WaitForResurrectionPayload());
        assertFalse(alice.isSpectator());

        ServerPlayer bob = join(server(true), "Bob", 0.5);
        kill(bob);
        ServerPlayNetworking.receive(bob, new WaitForResurrectionPayload());
        // In singleplayer the session exists but waiting is refused.
        assertTrue(session(bob).isSingleplayer() && !session(bob).isWaiting() && !bob.isSpectator());
    }

    @Test
    void anObserverBeyondTheRadiusIsPutBackHalfABlockInsideOnTheSameLine() {
        dieAndWait();
        // 8 blocks from (0.5, 0.5) is still allowed.
        move(alice, 0.5, 8.5);
        assertAt(alice, 0.5, 64, 8.5);
        move(alice, -29.5, 0.5);
        // From 30 blocks west she is pulled back along the same line to 7.5 blocks, half a block
        // inside 8.
        assertAt(alice, -7.0, 64, 0.5);
    }

    @Test
    void confinementLeavesAPlayerWhoseSessionDoesNotWaitAlone() {
        kill(alice);
        server.getPlayerList().respawn(alice, false, Entity.RemovalReason.KILLED);
        // Respawned instead of waiting, she can walk 40 blocks away.
        move(alice, 40.5, 0.5);
        assertAt(alice, 40.5, 64, 0.5);

        ServerPlayer bob = join(server(true), "Bob", 0.5);
        kill(bob);
        // Forced to wait in singleplayer, Bob is still not held.
        session(bob).setWaiting(true);
        move(bob, 40.5, 0.5);
        assertAt(bob, 40.5, 64, 0.5);
    }

    @Test
    void singleplayerChoicesEndTheSessionAndUnknownCodesChangeNothing() {
        kill(alice);
        // 7 matches no known action, so the session stays.
        ServerPlayNetworking.receive(alice, new SingleplayerActionPayload(7));
        assertNotNull(session(alice));
        ServerPlayNetworking.receive(alice, new SingleplayerActionPayload(SingleplayerActionPayload.ABANDON));
        assertNull(session(alice));
    }

    @Test
    void anEndedSessionTakesItsCorpseLampAndGuardianAndFreesTheObserver() {
        alice.setPos(5.5, 64, 5.5);
        dieAndWait();
        ServerPlayNetworking.receive(alice, new SingleplayerActionPayload(SingleplayerActionPayload.END));
        assertNull(session(alice));
        // Only Alice is left: corpse, lamp and guardian are gone.
        assertEquals(List.of(alice), all(Entity.class));
        assertEquals(new ClearTimerPayload(), alice.connection.received.get(1));
        assertFalse(alice.isSpectator());
        // Freed at (0.5, 64, 0.5), not where she died at (5.5, 64, 5.5).
        assertAt(alice, 0.5, 64, 0.5);
    }

    @Test
    void sessionsSurviveARestart(@TempDir Path world) {
        // Both servers use the same temporary world folder, so the second reads what stopServer
        // left.
        MinecraftServer before = server(world, false);
        ServerPlayer bob = join(before, "Bob", -3.5);
        kill(bob);
        ServerPlayNetworking.receive(bob, new WaitForResurrectionPayload());
        session(bob).setSecondsRemaining(42);
        before.stopServer();

        ResurrectionSession loaded = ResurrectionState.get(server(world, false)).get(bob.getUUID());
        // Bob joined at x -3.5, which floors to block -4.
        assertEquals(new BlockPos(-4, 64, 0), loaded.getGroundedPos());
        assertEquals(List.of(false, true, 42), List.of(loaded.isSingleplayer(), loaded.isWaiting(), loaded.getSecondsRemaining()));
        // An empty tag decodes to no sessions.
        assertTrue(ResurrectionState.CODEC.decode(new CompoundTag()).all().isEmpty());
    }
}
