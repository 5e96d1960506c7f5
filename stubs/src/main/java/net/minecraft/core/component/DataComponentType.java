// Stand-in: the key of a piece of item data.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
