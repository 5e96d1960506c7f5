// Stand-in: the blocks the mod, its tests and the example use, with the game's hardness.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public final class Blocks {

    public static final Block AIR = new Block(0, false);
    public static final Block STONE = new Block(1.5F, true);
    public static final Block OBSIDIAN = new Block(50.0F, true);
    public static final Block LAVA = new Block(100.0F, false, Fluids.LAVA);
    public static final Block FIRE = new BaseFireBlock();
    public static final Block MAGMA_BLOCK = new Block(0.5F, true);
    public static final Block CACTUS = new Block(0.4F, true);
    public static final Block SWEET_BERRY_BUSH = new Block(0, false);
    public static final Block WITHER_ROSE = new Block(0, false);
    /**
     * There is no collision here, whereas Minecraft's powder snow holds up entities wearing
     * leather boots.
     */
    public static final Block POWDER_SNOW = new Block(0.25F, false);
    public static final Block POINTED_DRIPSTONE = new Block(1.5F, true);
    public static final Block CAMPFIRE = new CampfireBlock();

    private Blocks() {}
}
