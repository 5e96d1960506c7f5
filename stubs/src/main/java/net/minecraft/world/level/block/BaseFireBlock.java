// Stand-in: see README.
package net.minecraft.world.level.block;

/** Fire. */
public class BaseFireBlock extends Block {

    public BaseFireBlock() { super(0, false); }
}
