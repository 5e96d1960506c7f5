// Stand-in: render types for entities; the texture must be on the class path.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {

    private RenderTypes() {}

    public static RenderType entityCutout(Identifier texture) { return of("entity_cutout", texture); }
    public static RenderType entitySolid(Identifier texture) { return of("entity_solid", texture); }

    private static RenderType of(String name, Identifier texture) {
        // Missing textures throw here; the game draws a placeholder texture.
        if (RenderTypes.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalArgumentException("Missing texture " + texture);
        }
        return new RenderType(name, texture);
    }
}
