// Stand-in: the HUD's parts, drawn in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.*;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {

    /**
     * No vanilla HUD elements are held here, unlike Fabric's.
     */
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {}

    public static void addLast(Identifier id, HudElement element) {
        ELEMENTS.put(id, element);
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) { ELEMENTS.values().forEach(e -> e.render(graphics, deltaTracker)); }
}
