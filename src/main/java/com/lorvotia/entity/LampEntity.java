package com.lorvotia.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The lamp post beside a corpse, to which the guardian is tied. */
public class LampEntity extends Entity {

    /**
     * Cleanup finds a lamp by its block, so it must stay where it was placed.
     */
    public LampEntity(EntityType<? extends LampEntity> type, Level level) {
        super(type, level);
    }
}
