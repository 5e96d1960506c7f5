// Stand-in: see README.
package net.minecraft.network.syncher;

/** The key of one synced value. */
public record EntityDataAccessor<T>(int id) {}
