/*
 * Carries one integer choosing a singleplayer action, registered under the mod's sp_action id.
 */
package com.lorvotia.network.payload;

import com.lorvotia.AnkhResurrection;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Singleplayer choice: abandon, title screen or end. */
public record SingleplayerActionPayload(int action) implements CustomPacketPayload {

    /**
     * These are the values carried in action. The codec writes the int as a VarInt, so each of
     * these small codes takes a single byte.
     */
    public static final int ABANDON = 0;
    public static final int TITLE = 1;
    public static final int END = 2;

    public static final Type<SingleplayerActionPayload> ID = new Type<>(AnkhResurrection.id("sp_action"));
    /**
     * composite reads and writes the single action field, then rebuilds the record through its
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SingleplayerActionPayload> CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, SingleplayerActionPayload::action, SingleplayerActionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
