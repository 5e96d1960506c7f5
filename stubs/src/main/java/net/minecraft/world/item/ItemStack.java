// Stand-in: a count of one item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * This gives null for an empty stack, where Minecraft gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public void shrink(int n) { count -= n; }
    public void grow(int n) { count += n; }
    public ItemStack copy() { return new ItemStack(item, count); }
    public float getDestroySpeed(BlockState state) { return isEmpty() ? 1.0F : item.getDestroySpeed(this, state); }

    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        shrink(taken);
        return new ItemStack(item, taken);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return isEmpty() ? null : (T) item.get(type); }
}
