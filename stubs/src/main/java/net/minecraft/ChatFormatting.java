// Stand-in: see README.
package net.minecraft;

/** Text colours. */
public enum ChatFormatting {
    GOLD, GRAY
}
