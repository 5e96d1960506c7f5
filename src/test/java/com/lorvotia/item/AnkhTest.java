package com.lorvotia.item;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvotia.HostTest;
import com.lorvotia.client.screen.CorpseAnkhScreen;
import com.lorvotia.entity.CorpseEntity;
import com.lorvotia.entity.ResurrectionZombieEntity;
import com.lorvotia.network.payload.AnkhVfxPayload;
import com.lorvotia.network.payload.ClearTimerPayload;
import com.lorvotia.network.payload.WaitForResurrectionPayload;
import com.lorvotia.registry.ModItems;
import com.lorvotia.screen.CorpseAnkhScreenHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.ExampleHost;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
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
    void theAnkhOpensTheCorpseMenuAndPassesOnOtherEntities() {
        die(false);
        assertEquals(InteractionResult.PASS, bob.interactOn(all(ResurrectionZombieEntity.class).get(0), InteractionHand.MAIN_HAND));
        assertNull(bob.containerMenu);
        assertEquals(InteractionResult.SUCCESS, bob.interactOn(corpse, InteractionHand.MAIN_HAND));
        assertInstanceOf(CorpseAnkhScreenHandler.class, bob.containerMenu);
    }

    @Test
    void itsTooltipHasTwoLinesFromTheLangFileAndItAlwaysGlints() {
        List<Component> lines = new ArrayList<>();
        ItemStack ankh = new ItemStack(ModItems.ANKH);
        ModItems.ANKH.appendHoverText(ankh, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        assertEquals(List.of("Brings a waiting soul back to life.", "Use it on their corpse."), lines.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GOLD, ChatFormatting.GRAY), lines.stream().map(c -> c.getStyle().getColor()).toList());
        assertTrue(ModItems.ANKH.isFoil(ankh));
    }

    @Test
    void resurrectTakesOneAnkhAndBringsTheWaitingOwnerBackAtTheCorpse() {
        alice.setPos(3.5, 64, 2.5);
        die(true);
        alice.setHealth(3.0F);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        assertTrue(bob.containerMenu.clickMenuButton(bob, 0));
        assertEquals(1, bob.getMainHandItem().getCount());
        assertFalse(alice.isSpectator());
        assertEquals(20.0F, alice.getHealth());
        assertAt(alice, 3.5, 64, 2.5);
        List<?> received = alice.connection.received;
        assertEquals(List.of(new AnkhVfxPayload(), new ClearTimerPayload()), received.subList(received.size() - 2, received.size()));
        assertNull(session(alice));
        assertTrue(corpse.isRemoved());
    }

    @Test
    void nobodyIsResurrectedWhenTheSessionDoesNotWaitOrTheUserHoldsNoAnkh() {
        die(false);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        assertFalse(bob.containerMenu.clickMenuButton(bob, 0));
        assertEquals(2, bob.getMainHandItem().getCount());

        ServerPlayNetworking.receive(alice, new WaitForResurrectionPayload());
        bob.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertFalse(bob.containerMenu.clickMenuButton(bob, 0));
        assertTrue(alice.isSpectator());
    }

    @Test
    void theClientScreensResurrectButtonClicksMenuButtonZero() {
        die(true);
        Minecraft client = Minecraft.getInstance();
        client.connect(bob);
        bob.interactOn(corpse, InteractionHand.MAIN_HAND);
        Button resurrect = (Button) Screens.getButtons(assertInstanceOf(CorpseAnkhScreen.class, client.screen)).get(0);
        assertEquals("Resurrect", resurrect.getMessage().getString());
        resurrect.onPress();
        assertFalse(alice.isSpectator());
    }

    @Test
    void theExampleHostPlaysTheWholeFlow() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ExampleHost.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("put back at (18.00, 64.00, 0.50)"), printed::toString);
        assertTrue(printed.toString().contains("Alice is back"), printed::toString);
    }
}
