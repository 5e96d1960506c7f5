// Stand-in: the payload types of one direction, with their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry {

    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<Identifier, StreamCodec<RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return S2C; }
    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException("Duplicate payload " + type.id());
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> T transmit(T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) codecs.get(payload.type().id());
        if (codec == null) throw new IllegalArgumentException("Unregistered payload " + payload.type().id());
        // Encodes and decodes through one in-memory buffer, so the codec runs in full but nothing
        // crosses a network.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
