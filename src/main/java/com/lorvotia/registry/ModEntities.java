/*
 * Creates and registers the three entity types under the mod's namespace, filling the static
 * fields that spawning and rendering code read, and gives the two living types default attributes.
 */
package com.lorvotia.registry;

import com.lorvotia.AnkhResurrection;
import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.entity.LampEntity;
import com.lorvotia.entity.ResurrectionZombieEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Zombie;

/** Registers the corpse, the lamp and the guardian, and the attributes of the living ones. */
public final class ModEntities {

    /**
     * Stay null until register() runs.
     */
    public static EntityType<CorpseEntity> CORPSE;
    public static EntityType<LampEntity> LAMP;
    public static EntityType<ResurrectionZombieEntity> RESURRECTION_ZOMBIE;

    private ModEntities() {}

    public static void register() {
        // Sizes are width then height in blocks: a low 0.6 corpse, a thin 2.2-high lamp, and a
        // zombie-sized guardian.
        CORPSE = register("corpse", EntityType.Builder.of(CorpseEntity::new, MobCategory.MISC).sized(0.6F, 0.6F));
        LAMP = register("lamp", EntityType.Builder.of(LampEntity::new, MobCategory.MISC).sized(0.4F, 2.2F));
        RESURRECTION_ZOMBIE = register("resurrection_zombie",
                EntityType.Builder.of(ResurrectionZombieEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
        // Living types need default attributes to spawn; the lamp is a plain Entity and needs
        // none. The corpse gets only the base living set, the guardian a zombie's.
        FabricDefaultAttributeRegistry.register(CORPSE, LivingEntity.createLivingAttributes());
        FabricDefaultAttributeRegistry.register(RESURRECTION_ZOMBIE, Zombie.createAttributes());
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        // The name doubles as the build name and the id path, so "lamp" becomes ankh:lamp.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, AnkhResurrection.id(name), builder.build(name));
    }
}
