// Stand-in: see README.
package net.minecraft.core;

/** A reference to a registered value. */
public record Holder<T>(T value) {}
