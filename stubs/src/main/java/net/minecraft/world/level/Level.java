// Stand-in: a level: a map of block states, air where unset, and a list of entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public MinecraftServer getServer() { return null; }
    /**
     * The spawn position is fixed, while Minecraft reads it from the level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {}

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos.immutable(), state);
        return true;
    }

    /**
     * The drop flag and the breaker are ignored, so there are no items, sounds or particles as in
     * Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        return !getBlockState(pos).isAir() && setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box))
                .map(type::cast).filter(filter).toList();
    }

    /**
     * Points are sampled every 0.05 blocks against whole-block shapes instead of Minecraft's exact
     * per-block trace, so a ray can slip past a corner.
     */
    public HitResult clip(ClipContext context) {
        Vec3 ray = context.to().subtract(context.from());
        int steps = Math.max(1, (int) (ray.length() / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 p = context.from().add(ray.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!getBlockState(pos).getCollisionShape(this, pos).isEmpty()) return new HitResult(HitResult.Type.BLOCK);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
