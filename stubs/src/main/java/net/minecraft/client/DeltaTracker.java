// Stand-in: time within the current tick.
package net.minecraft.client;

public class DeltaTracker {

    public static final DeltaTracker ZERO = new DeltaTracker();
}
