// Stand-in: see README.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.consume_effects.ConsumeEffect;

/** What happens when an item is consumed. */
public record Consumable(List<ConsumeEffect> onConsumeEffects) {}
