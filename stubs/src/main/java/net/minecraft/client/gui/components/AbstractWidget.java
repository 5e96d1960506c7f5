// Stand-in: a widget with a label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    private final Component message;

    protected AbstractWidget(Component message) { this.message = message; }
    public Component getMessage() { return message; }
}
