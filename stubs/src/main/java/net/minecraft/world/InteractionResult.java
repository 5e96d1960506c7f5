// Stand-in: see README.
package net.minecraft.world;

/** The outcome of an interaction. */
public enum InteractionResult {
    SUCCESS, PASS;

    public boolean consumesAction() { return this == SUCCESS; }
}
