package com.lorvotia.entity;

import com.lorvotia.screen.CorpseAnkhScreenHandler;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dead player's body. The Ankh used on it opens the corpse_ankh menu. */
public class CorpseEntity extends LivingEntity {

    /**
     * Null until setOwner; a corpse without an owner is never matched by a session's cleanup.
     */
    private UUID owner;

    public CorpseEntity(EntityType<? extends CorpseEntity> type, Level level) {
        super(type, level);
    }

    public UUID getOwner() {
        return owner;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    /**
     * Reached through the Ankh only. Opens the corpse_ankh menu for the user; the server's side of
     * the menu holds this corpse.
     */
    public InteractionResult interact(Player user, InteractionHand hand, Vec3 location) {
        user.openMenu(new SimpleMenuProvider((containerId, inventory, player) ->
                new CorpseAnkhScreenHandler(containerId, inventory, this), Component.translatable("container.ankh.corpse_ankh")));
        // Succeeds whatever the menu later decides; the Ankh is spent only on the Resurrect click.
        return InteractionResult.SUCCESS;
    }
}
