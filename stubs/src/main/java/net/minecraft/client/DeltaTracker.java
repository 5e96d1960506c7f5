// Stand-in: see README.
package net.minecraft.client;

/** Time within the current tick. */
public class DeltaTracker {

    public static final DeltaTracker ZERO = new DeltaTracker();
}
