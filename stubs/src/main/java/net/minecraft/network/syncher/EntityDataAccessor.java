// Stand-in: the key of one synced value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
