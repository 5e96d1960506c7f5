/*
 * Declares a custom packet payload with no fields, registered under the mod's wait id. Its unit
 * codec writes no bytes and decodes every packet to the one instance created here.
 */
package com.lorvotia.network.payload;

import com.lorvotia.AnkhResurrection;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Empty payload: the player chooses to wait for resurrection. */
public record WaitForResurrectionPayload() implements CustomPacketPayload {

    public static final Type<WaitForResurrectionPayload> ID = new Type<>(AnkhResurrection.id("wait"));
    /**
     * Every decode returns this same instance, so equality between received payloads always holds.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WaitForResurrectionPayload> CODEC =
            StreamCodec.unit(new WaitForResurrectionPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
