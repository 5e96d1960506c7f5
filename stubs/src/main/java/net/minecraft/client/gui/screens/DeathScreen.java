// Stand-in: the death screen; the stand-in's has no buttons of its own.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {

    public DeathScreen() { super(null); }
}
