// Stand-in: named values, written in the game's binary tag format.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.io.*;
import java.util.*;

public final class CompoundTag {

    public static final Codec<CompoundTag> CODEC = Codec.of(tag -> tag, stored -> (CompoundTag) stored);

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void put(String key, ListTag list) { tags.put(key, list); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public String getStringOr(String key, String fallback) { return tags.get(key) instanceof String v ? v : fallback; }
    public int getIntOr(String key, int fallback) { return tags.get(key) instanceof Integer v ? v : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return tags.get(key) instanceof Boolean v ? v : fallback; }
    public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag v ? v : new ListTag(); }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            // Only booleans, ints, strings and lists are stored here, a boolean as a byte tag; the
            // game's compound takes every tag type.
            out.writeByte(v instanceof Boolean ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8 : 9);
            out.writeUTF(e.getKey());
            if (v instanceof Boolean b) out.writeByte(b ? 1 : 0);
            else if (v instanceof Integer i) out.writeInt(i);
            else if (v instanceof String s) out.writeUTF(s);
            else ((ListTag) v).write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, switch (id) {
                case 1 -> in.readByte() != 0;
                case 3 -> in.readInt();
                case 8 -> in.readUTF();
                case 9 -> ListTag.read(in);
                default -> throw new IOException("Unknown tag id " + id);
            });
        }
        return tag;
    }
}
