/*
 * Declares a custom packet payload with no fields, registered under the mod's ankh_vfx id. Its
 * unit codec writes no bytes, and every decode yields the single instance built here, so the
 * packet's arrival is the whole message.
 */
package com.lorvotia.network.payload;

import com.lorvotia.AnkhResurrection;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Empty payload that triggers the ankh visual effect. */
public record AnkhVfxPayload() implements CustomPacketPayload {

    public static final Type<AnkhVfxPayload> ID = new Type<>(AnkhResurrection.id("ankh_vfx"));
    public static final StreamCodec<RegistryFriendlyByteBuf, AnkhVfxPayload> CODEC =
            StreamCodec.unit(new AnkhVfxPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
