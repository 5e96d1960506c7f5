// Stand-in: a list of compounds.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public final class ListTag {

    private final List<CompoundTag> items = new ArrayList<>();

    public boolean add(CompoundTag tag) { return items.add(tag); }
    public int size() { return items.size(); }
    public CompoundTag getCompoundOrEmpty(int i) { return i < size() ? items.get(i) : new CompoundTag(); }

    void write(DataOutput out) throws IOException {
        // Writes the compound id even for an empty list, where the game writes the end id.
        out.writeByte(10);
        out.writeInt(size());
        for (CompoundTag t : items) t.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        in.readByte();
        ListTag list = new ListTag();
        for (int n = in.readInt(); n > 0; n--) list.add(CompoundTag.read(in));
        return list;
    }
}
