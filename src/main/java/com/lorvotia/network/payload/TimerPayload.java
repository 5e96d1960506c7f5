/*
 * Declares a two-field custom packet payload registered under the mod's timer id, with a composite
 * codec that serializes the record's components.
 */
package com.lorvotia.network.payload;

import com.lorvotia.AnkhResurrection;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Seconds remaining on the timer and whether the session is singleplayer. */
public record TimerPayload(int secondsRemaining, boolean singleplayer) implements CustomPacketPayload {

    public static final Type<TimerPayload> ID = new Type<>(AnkhResurrection.id("timer"));
    /**
     * Fields are written in the order listed, a VarInt then a boolean, and read back in that same
     * order into the constructor. Reordering the pairs changes the wire format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TimerPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, TimerPayload::secondsRemaining,
            ByteBufCodecs.BOOL, TimerPayload::singleplayer,
            TimerPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
