/*
 * Tests the ankh and the corpse menu it opens: tooltip and glint, resurrection through menu button
 * 0, refusal when the owner isn't waiting or the user holds no ankh, the client screen path, and a
 * full ExampleHost run read from its printed output. die kills Alice, optionally sends her wait
 * request, and gives Bob two ankhs, so one spent leaves a count of one.
 */
package com.lorvotia.item;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.client.screen.CorpseAnkhScreen;
import com.lorvotia.entity.*;
import com.lorvotia.network.payload.*;
import com.lorvotia.registry.ModItems;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.ExampleHost;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;

import org.junit.jupiter.api.Test;

class AnkhTest extends HostTest {

    private final ServerPlayer bob = join(server, "Bob", 5.5);
    private CorpseEntity corpse;

    private void die(boolean andWait) {
        kill(alice);
        if (andWait) ServerPlayNetworking.receive(alice, new WaitForResurrectionPayload());
        corpse = all(CorpseEntity.class).get(0);
        bob.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANKH, 2));
    }

    @Test
    void itsTooltipHasTwoLinesFromTheLangFileAndItAlwaysGlints() {
        List<Component> lines = new ArrayList<>();
        ItemStack ankh = new ItemStack(ModItems.ANKH);
        // An empty tooltip context; the hover lines are collected through lines::add.
        ModItems.ANKH.appendHoverText(ankh, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        assertEquals(List.of("Brings a waiting soul back to life.", "Use it on their corpse."), lines.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GOLD, ChatFormatting.GRAY), lines.stream().map(c -> c.getStyle().getColor()).toList());
        assertTrue(ModItems.ANKH.isFoil(ankh));
    }

    @Test
    void resurrectTakesOneAnkhAndBringsTheWaitingOwnerBackAtTheCorpse() {
        // Moved before dying, so the corpse and her revival spot are both at (3.5, 64, 2.5).
        alice.setPos(3.5, 64, 2.5);
        die(true);
        alice.setHealth(3.0F);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        assertTrue(bob.containerMenu.clickMenuButton(bob, 0));
        // One ankh left, no longer observing, and healed from 3 to a full 20.
        assertEquals(List.of(1, false, 20.0F), List.of(bob.getMainHandItem().getCount(), alice.isSpectator(), alice.getHealth()));
        assertAt(alice, 3.5, 64, 2.5);
        // Entry 0 is the countdown sent at death; the effect comes before the timer is cleared.
        assertEquals(List.of(new AnkhVfxPayload(), new ClearTimerPayload()), alice.connection.received.subList(1, 3));
        assertTrue(session(alice) == null && corpse.isRemoved());
    }

    @Test
    void nobodyIsResurrectedWhenTheSessionDoesNotWaitOrTheUserHoldsNoAnkh() {
        die(false);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        // Alice never asked to wait, so button 0 fails and both ankhs stay.
        assertFalse(bob.containerMenu.clickMenuButton(bob, 0));
        assertEquals(2, bob.getMainHandItem().getCount());

        ServerPlayNetworking.receive(alice, new WaitForResurrectionPayload());
        bob.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Now waiting, but Bob's hand is empty: still refused, and Alice stays an observer.
        assertFalse(bob.containerMenu.clickMenuButton(bob, 0));
        assertTrue(alice.isSpectator());
    }

    @Test
    void theAnkhOpensTheCorpseScreenWhoseResurrectButtonClicksMenuButtonZero() {
        die(true);
        client.connect(bob);
        // The ankh does nothing on the guardian and opens no menu.
        assertEquals(InteractionResult.PASS, bob.interactOn(all(ResurrectionZombieEntity.class).get(0), InteractionHand.MAIN_HAND));
        assertNull(bob.containerMenu);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        assertInstanceOf(CorpseAnkhScreen.class, client.screen);
        assertEquals(List.of("Resurrect"), buttons());
        press(0);
        assertFalse(alice.isSpectator());
    }

    @Test
    void theExampleHostPlaysTheWholeFlow() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            ExampleHost.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // printed::toString makes the full output the failure message.
        assertTrue(printed.toString().contains("put back at (18.00, 64.00, 0.50)"), printed::toString);
        assertTrue(printed.toString().contains("Alice is back"), printed::toString);
    }
}
