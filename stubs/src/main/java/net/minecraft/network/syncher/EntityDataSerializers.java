// Stand-in: the kinds of synced values the mod uses.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public final class EntityDataSerializers {

    public static final Serializer<Boolean> BOOLEAN = new Serializer<>();
    public static final Serializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = new Serializer<>();

    private EntityDataSerializers() {}

    public static final class Serializer<T> {}
}
