/*
 * Declares a custom packet payload with no fields, registered under the mod's clear_timer id. Its
 * unit codec puts nothing on the wire, and each decode returns the one shared instance, so only
 * the packet type carries meaning.
 */
package com.lorvotia.network.payload;

import com.lorvotia.AnkhResurrection;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Empty payload that clears the timer. */
public record ClearTimerPayload() implements CustomPacketPayload {

    public static final Type<ClearTimerPayload> ID = new Type<>(AnkhResurrection.id("clear_timer"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ClearTimerPayload> CODEC =
            StreamCodec.unit(new ClearTimerPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
