/*
 * Holds one session's data and converts it to and from an NBT tag. The owner, grounded block and
 * singleplayer flag are fixed at creation; only the waiting flag and the seconds left change
 * afterward.
 */
package com.lorvotia.session;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/**
 * One dead player's chance of resurrection: where they died, whether the server is singleplayer,
 * whether they wait as an observer, and the seconds left.
 */
public class ResurrectionSession {

    private final UUID owner;
    private final BlockPos groundedPos;
    private final boolean singleplayer;
    /**
     * False until the owner asks to wait as an observer; resurrection needs it true.
     */
    private boolean waiting;
    /**
     * Lowered by one each second by the manager's tick; the session ends once it reaches zero or
     * below.
     */
    private int secondsRemaining;

    public ResurrectionSession(UUID owner, BlockPos groundedPos, boolean singleplayer, int secondsRemaining) {
        this.owner = owner;
        this.groundedPos = groundedPos;
        this.singleplayer = singleplayer;
        this.secondsRemaining = secondsRemaining;
    }

    public UUID getOwner() { return owner; }
    public BlockPos getGroundedPos() { return groundedPos; }
    public boolean isSingleplayer() { return singleplayer; }
    public boolean isWaiting() { return waiting; }
    public void setWaiting(boolean waiting) { this.waiting = waiting; }
    public int getSecondsRemaining() { return secondsRemaining; }
    public void setSecondsRemaining(int secondsRemaining) { this.secondsRemaining = secondsRemaining; }

    /**
     * The grounded block is stored as three int keys rather than one position value.
     */
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putString("Owner", owner.toString());
        tag.putInt("X", groundedPos.getX());
        tag.putInt("Y", groundedPos.getY());
        tag.putInt("Z", groundedPos.getZ());
        tag.putBoolean("Singleplayer", singleplayer);
        tag.putBoolean("Waiting", waiting);
        tag.putInt("SecondsRemaining", secondsRemaining);
        return tag;
    }

    /**
     * Missing number or flag keys fall back to 0 or false; waiting is set after construction since
     * the constructor does not take it.
     */
    public static ResurrectionSession fromNbt(CompoundTag tag) {
        ResurrectionSession session = new ResurrectionSession(
                UUID.fromString(tag.getStringOr("Owner", "")),
                new BlockPos(tag.getIntOr("X", 0), tag.getIntOr("Y", 0), tag.getIntOr("Z", 0)),
                tag.getBooleanOr("Singleplayer", false),
                tag.getIntOr("SecondsRemaining", 0));
        session.setWaiting(tag.getBooleanOr("Waiting", false));
        return session;
    }
}
