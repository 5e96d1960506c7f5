package com.lorvotia.session;

import com.lorvotia.config.AnkhConfig;
import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.entity.LampEntity;
import com.lorvotia.entity.ResurrectionZombieEntity;
import com.lorvotia.network.payload.AnkhVfxPayload;
import com.lorvotia.network.payload.ClearTimerPayload;
import com.lorvotia.network.payload.SingleplayerActionPayload;
import com.lorvotia.network.payload.TimerPayload;
import com.lorvotia.registry.ModEntities;
import com.lorvotia.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;

/**
 * The server side of resurrection: a session starts at a death, counts down, may wait for an
 * Ankh, and ends by resurrection, by the owner's choice or at zero.
 */
public final class ResurrectionManager {

    /** How far from the grounded block an ending session looks for its corpse, lamp and guardian. */
    private static final double CLEANUP_RADIUS = 64.0;

    private ResurrectionManager() {}

    /** The lamp stands two blocks east of the grounded block; the guardian is found again by it. */
    private static BlockPos lampPos(BlockPos grounded) {
        // A death at 10,64,-3 puts the lamp block at 12,64,-3.
        return grounded.offset(2, 0, 0);
    }

    // -- Session start and countdown -----------------------------------------

    public static void onDeath(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        ResurrectionState state = ResurrectionState.get(server);
        // One session per player: dying again while it runs changes nothing.
        if (state.has(player.getUUID())) return;
        // The grounded block is the player's block at death, and the countdown starts from the
        // current config value.
        ResurrectionSession session = new ResurrectionSession(player.getUUID(), player.blockPosition(),
                server.isSingleplayer(), AnkhConfig.get().countdownSeconds);
        state.put(session);

        ServerLevel level = player.level();
        CorpseEntity corpse = new CorpseEntity(ModEntities.CORPSE, level);
        corpse.setOwner(player.getUUID());
        // The corpse lies at the exact death position, and the lamp stands at the centre of its
        // block.
        corpse.setPos(player.getX(), player.getY(), player.getZ());
        level.addFreshEntity(corpse);

        BlockPos lampPos = lampPos(session.getGroundedPos());
        LampEntity lamp = new LampEntity(ModEntities.LAMP, level);
        lamp.setPos(lampPos.getX() + 0.5, lampPos.getY(), lampPos.getZ() + 0.5);
        level.addFreshEntity(lamp);

        ResurrectionZombieEntity guardian = new ResurrectionZombieEntity(ModEntities.RESURRECTION_ZOMBIE, level);
        guardian.setPos(lamp.getX(), lamp.getY(), lamp.getZ());
        // Tied before it enters the level, so the anchor is set before its first tick.
        guardian.tieTo(lampPos);
        level.addFreshEntity(guardian);

        // The first timer payload is what adds the death screen buttons on the client.
        sendTimer(player, session);
    }

    public static void tick(MinecraftServer server) {
        // Once every 20 ticks, which is one second at the normal rate.
        if (server.getTickCount() % 20 != 0) return;
        // A copy, because ending a session removes it from the live view.
        for (ResurrectionSession session : List.copyOf(ResurrectionState.get(server).all())) {
            // A session at 1 ends on this pass, so the owner never receives a timer of 0.
            session.setSecondsRemaining(session.getSecondsRemaining() - 1);
            if (session.getSecondsRemaining() <= 0) {
                end(server, session);
                continue;
            }
            ServerPlayer owner = server.getPlayerList().getPlayer(session.getOwner());
            // An offline owner's countdown keeps running without updates.
            if (owner != null) sendTimer(owner, session);
        }
    }

    private static void sendTimer(ServerPlayer player, ResurrectionSession session) {
        ServerPlayNetworking.send(player, new TimerPayload(session.getSecondsRemaining(), session.isSingleplayer()));
    }

    // -- The owner's choices ---------------------------------------------------

    /** Multiplayer only: the owner comes back as an observer at the centre of the grounded block. */
    public static void waitForResurrection(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        ResurrectionSession session = ResurrectionState.get(server).get(player.getUUID());
        // Singleplayer sessions ignore this; their owner chooses through singleplayerAction.
        if (session == null || session.isSingleplayer()) return;
        session.setWaiting(true);
        // A dead player is replaced by the respawned ServerPlayer, and that one is made an
        // observer.
        ServerPlayer observer = player.isAlive() ? player
                : server.getPlayerList().respawn(player, false, Entity.RemovalReason.KILLED);
        observer.setGameMode(GameType.SPECTATOR);
        BlockPos g = session.getGroundedPos();
        observer.teleportTo(g.getX() + 0.5, g.getY(), g.getZ() + 0.5);
    }

    public static void singleplayerAction(ServerPlayer player, int action) {
        MinecraftServer server = player.level().getServer();
        ResurrectionSession session = ResurrectionState.get(server).get(player.getUUID());
        if (session == null) return;
        // All three actions end the session the same way; unknown actions do nothing.
        switch (action) {
            case SingleplayerActionPayload.ABANDON, SingleplayerActionPayload.TITLE, SingleplayerActionPayload.END ->
                    end(server, session);
            default -> { }
        }
    }

    // -- Resurrection and end ------------------------------------------------------

    /**
     * Brings the corpse's owner back at the corpse for one Ankh from the user's hand, when their
     * session waits; returns whether it did.
     */
    public static boolean resurrect(Player user, CorpseEntity corpse) {
        MinecraftServer server = corpse.level().getServer();
        ResurrectionSession session = ResurrectionState.get(server).get(corpse.getOwner());
        ServerPlayer owner = server.getPlayerList().getPlayer(corpse.getOwner());
        // Uses the main hand when it holds an Ankh, else the off hand, which is then checked
        // below.
        InteractionHand hand = user.getMainHandItem().is(ModItems.ANKH) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        if (session == null || !session.isWaiting() || owner == null || !user.getItemInHand(hand).is(ModItems.ANKH)) {
            return false;
        }
        // The Ankh is spent only after every check passes.
        user.getItemInHand(hand).shrink(1);
        owner.setGameMode(GameType.SURVIVAL);
        owner.teleportTo(corpse.getX(), corpse.getY(), corpse.getZ());
        owner.setHealth(owner.getMaxHealth());
        ServerPlayNetworking.send(owner, new AnkhVfxPayload());
        // Ends only after the owner is back in survival, so end() does not send them to spawn.
        end(server, session);
        return true;
    }

    /** Removes the session and its corpse, lamp and guardian, and frees its owner. */
    public static void end(MinecraftServer server, ResurrectionSession session) {
        // Removed first, so a later tick or a second end finds no session.
        ResurrectionState.get(server).remove(session.getOwner());
        // Cleanup looks only in the overworld.
        ServerLevel level = server.overworld();
        BlockPos lampPos = lampPos(session.getGroundedPos());
        // A box 129 blocks wide, centred on the grounded block.
        AABB area = new AABB(session.getGroundedPos()).inflate(CLEANUP_RADIUS);
        // Entities are matched by owner or lamp block, since the session holds no reference to
        // them.
        level.getEntitiesOfClass(CorpseEntity.class, area, c -> session.getOwner().equals(c.getOwner())).forEach(Entity::discard);
        level.getEntitiesOfClass(LampEntity.class, area, l -> l.blockPosition().equals(lampPos)).forEach(Entity::discard);
        level.getEntitiesOfClass(ResurrectionZombieEntity.class, area,
                z -> z.getLampPos().filter(lampPos::equals).isPresent()).forEach(Entity::discard);

        ServerPlayer owner = server.getPlayerList().getPlayer(session.getOwner());
        // An offline owner gets no clear payload; their client resets its countdown on disconnect.
        if (owner == null) return;
        ServerPlayNetworking.send(owner, new ClearTimerPayload());
        // Only an observer is moved; a resurrected owner is already in survival and stays put.
        if (owner.isSpectator()) {
            owner.setGameMode(GameType.SURVIVAL);
            BlockPos spawn = level.getSharedSpawnPos();
            owner.teleportTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        }
    }
}
