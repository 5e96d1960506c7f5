// Stand-in: fire.
package net.minecraft.world.level.block;

public class BaseFireBlock extends Block {

    public BaseFireBlock() { super(0, false); }
}
