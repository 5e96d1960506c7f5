/*
 * Registers each payload id with its codec in the direction it travels; the common entrypoint
 * calls this, so both client and server know every type.
 */
package com.lorvotia.registry;

import com.lorvotia.network.payload.AnkhVfxPayload;
import com.lorvotia.network.payload.ClearTimerPayload;
import com.lorvotia.network.payload.SingleplayerActionPayload;
import com.lorvotia.network.payload.TimerPayload;
import com.lorvotia.network.payload.WaitForResurrectionPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Registers the payload types with their codecs: three to the client, two to the server. */
public final class ModPayloads {

    private ModPayloads() {}

    public static void register() {
        // Server-to-client: the countdown, its clearing and the Ankh effect, all handled in the
        // client entrypoint.
        PayloadTypeRegistry.playS2C().register(TimerPayload.ID, TimerPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ClearTimerPayload.ID, ClearTimerPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AnkhVfxPayload.ID, AnkhVfxPayload.CODEC);
        // Client-to-server: the owner's death-screen choices, handled in the main entrypoint.
        PayloadTypeRegistry.playC2S().register(WaitForResurrectionPayload.ID, WaitForResurrectionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SingleplayerActionPayload.ID, SingleplayerActionPayload.CODEC);
    }
}
