// Stand-in: see README.
package net.minecraft.client.gui.screens;

/** The title screen. */
public class TitleScreen extends Screen {

    public TitleScreen() { super(null); }
}
