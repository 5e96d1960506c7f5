// Stand-in: the bytes of one payload on the wire.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf {

    private final ByteBuf bytes = Unpooled.buffer();

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        bytes.writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        // There is no five-byte limit here; the game's reader throws on a longer VarInt.
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeBoolean(boolean value) { bytes.writeBoolean(value); }
    public boolean readBoolean() { return bytes.readBoolean(); }
}
