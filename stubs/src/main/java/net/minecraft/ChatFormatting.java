// Stand-in: text colours.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GRAY
}
