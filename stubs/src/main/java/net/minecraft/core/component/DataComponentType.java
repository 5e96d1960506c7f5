// Stand-in: see README.
package net.minecraft.core.component;

/** The key of a piece of item data. */
public final class DataComponentType<T> {}
