// Stand-in: see README.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget with a label. */
public abstract class AbstractWidget {

    private final Component message;

    protected AbstractWidget(Component message) { this.message = message; }
    public Component getMessage() { return message; }
}
