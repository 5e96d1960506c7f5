/*
 * Keeps at most one resurrection session per owner UUID and persists them through the server's
 * saved-data storage. Only put and remove mark the state dirty; any other change to a session must
 * be saved some other way. On save, CODEC turns the map into a compound tag with a Sessions list,
 * and on load it rebuilds a fresh state from that list. get(server) returns the shared instance,
 * creating an empty one when no data exists.
 */
package com.lorvotia.session;

import com.lorvotia.AnkhResurrection;
import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Server-level persistent store of all active {@link ResurrectionSession}s.
 * Stored in the server's saved data so it survives server restarts.
 */
public class ResurrectionState extends SavedData {

    public static final Identifier ID = AnkhResurrection.id("resurrection");

    /**
     * Keyed by each session's owner, so putting a second session for the same owner replaces the
     * first.
     */
    private final Map<UUID, ResurrectionSession> sessions = new HashMap<>();

    public ResurrectionSession get(UUID owner) {
        return sessions.get(owner);
    }

    public boolean has(UUID owner) {
        return sessions.containsKey(owner);
    }

    public void put(ResurrectionSession session) {
        sessions.put(session.getOwner(), session);
        setDirty();
    }

    public void remove(UUID owner) {
        // Marks dirty only when a session was actually removed, so removing an absent owner
        // changes nothing.
        if (sessions.remove(owner) != null) {
            setDirty();
        }
    }

    public Collection<ResurrectionSession> all() {
        // Returns the map's live values view rather than a copy, so it reflects later puts and
        // removes.
        return sessions.values();
    }

    // ── Persistence ──────────────────────────────────────────────────────────

    private CompoundTag toNbtCompound() {
        CompoundTag nbt = new CompoundTag();
        ListTag list = new ListTag();
        for (ResurrectionSession session : sessions.values()) {
            list.add(session.toNbt());
        }
        nbt.put("Sessions", list);
        return nbt;
    }

    private static ResurrectionState fromNbtCompound(CompoundTag nbt) {
        ResurrectionState state = new ResurrectionState();
        // A missing Sessions key gives an empty list and thus an empty state; if two entries share
        // an owner, the later one wins.
        ListTag list = nbt.getListOrEmpty("Sessions");
        for (int i = 0; i < list.size(); i++) {
            ResurrectionSession session = ResurrectionSession.fromNbt(list.getCompoundOrEmpty(i));
            state.sessions.put(session.getOwner(), session);
        }
        return state;
    }

    public static final Codec<ResurrectionState> CODEC = net.minecraft.nbt.CompoundTag.CODEC.xmap(
            ResurrectionState::fromNbtCompound,
            ResurrectionState::toNbtCompound);

    /**
     * ResurrectionState::new supplies the empty state used when storage holds nothing under ID.
     */
    public static final SavedDataType<ResurrectionState> TYPE = new SavedDataType<>(ID, ResurrectionState::new, CODEC, null);

    /**
     * Fetches the cached state from storage or builds it through TYPE.
     */
    public static ResurrectionState get(MinecraftServer server) {
        // Marked dirty so it is written out at every save.
        ResurrectionState state = server.getDataStorage().computeIfAbsent(TYPE);
        state.setDirty();
        return state;
    }
}
