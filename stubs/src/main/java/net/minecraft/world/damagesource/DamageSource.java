// Stand-in: see README.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Where damage came from: the entity that dealt it and the one that caused it. */
public record DamageSource(Entity getDirectEntity, Entity getEntity) {}
