/*
 * Wires the mod into the game at startup: registers its content and payloads, then routes two
 * client requests and every player's death into ResurrectionManager, and drives its countdown from
 * the end of each server tick.
 */
package com.lorvotia;

import com.lorvotia.network.payload.SingleplayerActionPayload;
import com.lorvotia.network.payload.WaitForResurrectionPayload;
import com.lorvotia.registry.ModEntities;
import com.lorvotia.registry.ModItems;
import com.lorvotia.registry.ModPayloads;
import com.lorvotia.registry.ModScreenHandlers;
import com.lorvotia.session.ResurrectionManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * The mod's main entrypoint: registers the Ankh, the corpse, lamp and guardian, the corpse_ankh
 * menu and the payloads, and hooks the resurrection sessions into death and the server tick.
 */
public class AnkhResurrection implements ModInitializer {

    public static final String MOD_ID = "ankh";

    /**
     * Puts a path under the mod's namespace, so id("countdown") gives ankh:countdown.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Registration runs before the handlers are hooked, since onDeath reads the entity type
        // fields, which stay null until ModEntities.register() runs.
        ModItems.register();
        ModEntities.register();
        ModScreenHandlers.register();
        ModPayloads.register();

        ServerPlayNetworking.registerGlobalReceiver(WaitForResurrectionPayload.ID,
                (payload, context) -> ResurrectionManager.waitForResurrection(context.player()));
        ServerPlayNetworking.registerGlobalReceiver(SingleplayerActionPayload.ID,
                (payload, context) -> ResurrectionManager.singleplayerAction(context.player(), payload.action()));
        // Deaths of other living entities are ignored.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof ServerPlayer player) ResurrectionManager.onDeath(player);
        });
        // Runs each tick; ResurrectionManager.tick itself only acts on every 20th.
        ServerTickEvents.END_SERVER_TICK.register(ResurrectionManager::tick);
    }
}
