// Stand-in: a map of ids to game objects; an id registers once.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public final class Registry<T> {

    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public T getValue(Identifier id) { return entries.get(id); }
}
