// Stand-in: an item type: its data components and, for a tool, the blocks it mines fast.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item {

    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }
    public InteractionResult interactLivingEntity(ItemStack stack, Player user, LivingEntity entity, InteractionHand hand) { return InteractionResult.PASS; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}
    /**
     * This is always false, whereas Minecraft's Item returns whether the stack is enchanted.
     */
    public boolean isFoil(ItemStack stack) { return false; }
    Object get(DataComponentType<?> type) { return properties.components.get(type); }

    /**
     * This matches exact blocks only, while Minecraft reads the tool component's rules, which
     * mostly name block tags.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return properties.toolBlocks.contains(state.getBlock()) ? properties.toolSpeed : 1.0F;
    }

    public static class Properties {

        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private float toolSpeed;
        private Set<Block> toolBlocks = Set.of();

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties tool(float speed, Block... blocks) {
            toolSpeed = speed;
            toolBlocks = Set.of(blocks);
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
