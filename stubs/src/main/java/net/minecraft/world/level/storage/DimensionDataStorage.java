// Stand-in: saved data as binary tag files in the world's data folder.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {

    private final Path folder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            try (DataInputStream in = new DataInputStream(Files.newInputStream(file(type)))) {
                return type.codec().decode(CompoundTag.read(in));
            } catch (java.nio.file.NoSuchFileException e) {
                return type.constructor().get();
            } catch (IOException e) {
                // A read error is thrown here, while Minecraft logs it and starts with fresh data.
                throw new UncheckedIOException(e);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(file(type).getParent());
                // The tag is written raw, while Minecraft gzips it and wraps it with a data
                // version.
                try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file(type)))) {
                    ((CompoundTag) ((SavedDataType) type).codec().encode(data)).write(out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }

    private Path file(SavedDataType<?> type) { return folder.resolve(type.id().namespace()).resolve(type.id().path() + ".dat"); }
}
