// Stand-in: keeps the text drawn on it; there is no screen.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.Minecraft.Font;
import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public final List<String> drawnText = new ArrayList<>();

    /**
     * Keeps only the text; position and colour are ignored.
     */
    public void drawString(Font font, Component text, int x, int y, int color) { drawnText.add(text.getString()); }
}
