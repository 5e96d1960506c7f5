// Stand-in: see README.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft.Font;
import net.minecraft.network.chat.Component;

/** Keeps the text drawn on it; there is no screen. */
public class GuiGraphics {

    public final List<String> drawnText = new ArrayList<>();

    public void drawString(Font font, Component text, int x, int y, int color) { drawnText.add(text.getString()); }
}
