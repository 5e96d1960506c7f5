// Stand-in: see README.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

/** One part of the HUD. */
public interface HudElement {
    void render(GuiGraphics graphics, DeltaTracker deltaTracker);
}
