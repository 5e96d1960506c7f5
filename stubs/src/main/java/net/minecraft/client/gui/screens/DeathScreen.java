// Stand-in: see README.
package net.minecraft.client.gui.screens;

/** The death screen; the stand-in's has no buttons of its own. */
public class DeathScreen extends Screen {

    public DeathScreen() { super(null); }
}
