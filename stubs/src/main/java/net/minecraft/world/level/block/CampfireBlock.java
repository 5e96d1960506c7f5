// Stand-in: a campfire, lit or not.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {

    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public CampfireBlock() { super(2.0F, true); }
    public BlockState defaultBlockState() { return new BlockState(this, Map.of(LIT, true)); }
}
