// Stand-in: see README.
package net.minecraft.world.level.block.state.properties;

/** A true-or-false block state property. */
public record BooleanProperty(String name) {

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
