/*
 * Loads the mod through StandInLoader and checks what it registers: the ankh item, three entity
 * types, the corpse_ankh menu, and a codec for each payload in the direction it travels.
 */
package com.lorvotia;

import static com.lorvotia.AnkhResurrection.id;
import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.item.AnkhItem;
import com.lorvotia.network.payload.*;
import com.lorvotia.registry.ModScreenHandlers;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theModStartedFromFabricModJsonRegistersItsContent() {
        StandInLoader.load();
        assertInstanceOf(AnkhItem.class, BuiltInRegistries.ITEM.getValue(id("ankh")));
        for (String entity : new String[] {"corpse", "lamp", "resurrection_zombie"}) assertNotNull(BuiltInRegistries.ENTITY_TYPE.getValue(id(entity)));
        // assertSame: the registry holds the ModScreenHandlers constant itself, not an equal copy.
        assertSame(ModScreenHandlers.CORPSE_ANKH, BuiltInRegistries.MENU.getValue(id("corpse_ankh")));
        // Each payload crosses the wire through the codec registered for it, in its direction.
        PayloadTypeRegistry toClient = PayloadTypeRegistry.playS2C();
        PayloadTypeRegistry toServer = PayloadTypeRegistry.playC2S();
        // transmit encodes and decodes, so equality with the input shows each field, here 299 and
        // true, survives.
        assertEquals(new TimerPayload(299, true), toClient.transmit(new TimerPayload(299, true)));
        assertEquals(new ClearTimerPayload(), toClient.transmit(new ClearTimerPayload()));
        assertEquals(new AnkhVfxPayload(), toClient.transmit(new AnkhVfxPayload()));
        assertEquals(new WaitForResurrectionPayload(), toServer.transmit(new WaitForResurrectionPayload()));
        // A negative code, -7, checks that the action payload's int field keeps its sign.
        assertEquals(new SingleplayerActionPayload(-7), toServer.transmit(new SingleplayerActionPayload(-7)));
    }
}
