// Stand-in: see README.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** A text's colour. */
public record Style(ChatFormatting getColor) {}
