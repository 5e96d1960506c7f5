// Stand-in: see README.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** How geometry is drawn, and with which texture. */
public record RenderType(String name, Identifier texture) {}
