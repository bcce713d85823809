/*
 * Checks what the server does for each kind of sort packet; each packet goes through the client
 * networking, so it is encoded and decoded on the way. The four flags of send are own grid, by
 * name, store and bulk, and the long is the mask of locked player slots, bit n for slot n. Tests
 * then read container and inventory slots, the action bar, particles and sounds. Neatfold.slots
 * and Neatfold.locked are also called directly to check which grids qualify and which slots count
 * as locked.
 */
package com.renretra.neatfold;

import static com.renretra.neatfold.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

/** The actions behind the sort packet, each sent through the client networking. */
class ServerJobsTest {
    @Test
    void sortsTheOwnGridAroundLockedSlots() {
        var player = player();
        fill(player, 9, stack(Items.STONE, 3), stack(Items.DIRT, 4), null, stack(Items.DIAMOND, 1), stack(Items.STONE, 5));
        // Bit 10 locks the dirt, which stays in slot 10 while the diamond and the stone, 3 + 5 =
        // 8, are sorted around it.
        send(true, false, false, false, 1L << 10);
        assertEquals("[1 diamond, 4 dirt, 8 stone, -, -]", slots(player, 9, 14));
    }

    @Test
    void ctrlSortsByShownName() {
        var player = player();
        var named = stack(Items.DIRT, 2);
        named.set(DataComponents.CUSTOM_NAME, "Aardvark");
        fill(player, 9, stack(Items.STONE, 1), stack(Items.COBBLESTONE, 64), named);
        // By name, the dirt shown as Aardvark comes ahead of cobblestone and stone.
        send(true, true, false, false, 0);
        assertEquals("[2 Aardvark, 64 cobblestone, 1 stone]", slots(player, 9, 12));
    }

    @Test
    void shiftDepositsWhatTheChestHoldsMatchingStacksFirst() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(0, stack(Items.DIRT, 60));
        chest.setItem(2, stack(Items.STONE, 1));
        fill(player, 9, stack(Items.DIRT, 10), stack(Items.DIAMOND, 5), stack(Items.STONE, 3), stack(Items.DIRT, 30));
        openChest(player, chest);
        // Store on the chest moves only item types the chest already holds: dirt fills slot 0 to
        // 64, and the rest, 60 + 40 - 64 = 36, goes to the first empty slot; the diamond and the
        // stone in locked slot 11 stay.
        send(false, false, true, false, 1L << 11);
        assertEquals("[64 dirt, 36 dirt, 1 stone, -]", chest.items().subList(0, 4).toString());
        assertEquals("[-, 5 diamond, 3 stone, -]", slots(player, 9, 13));
    }

    @Test
    void shiftCtrlRestocksMatchingStacksThenEmptyUnlockedStorageSlots() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(0, stack(Items.STONE, 20));
        chest.setItem(1, stack(Items.DIRT, 10));
        chest.setItem(2, stack(Items.DIAMOND, 5));
        fill(player, 0, stack(Items.STONE, 60));
        fill(player, 9, stack(Items.DIRT, 1));
        openChest(player, chest);
        // Store with by name restocks: slot 0 is topped up from 60 to 64 stone, and locked slot 9
        // still takes the 10 dirt. Locked empty slot 10 gets nothing, so the other 16 stone go to
        // slot 11. The diamond stays, as the player holds none.
        send(false, true, true, false, 1L << 9 | 1L << 10);
        assertEquals("[-, -, 5 diamond]", chest.items().subList(0, 3).toString());
        assertEquals("[64 stone, -]", slots(player, 0, 2));
        assertEquals("[11 dirt, -, 16 stone]", slots(player, 9, 12));
    }

    @Test
    void shiftOnTheOwnGridQuickStacksIntoNearbyContainers() {
        var player = player();
        var stone = chest(player, 2, 27);
        var dirt = chest(player, -3, 27);
        stone.setItem(4, stack(Items.STONE, 1));
        dirt.setItem(0, stack(Items.DIRT, 63));
        fill(player, 9, stack(Items.STONE, 10), stack(Items.DIRT, 2), stack(Items.DIAMOND, 3));
        int sounds = mc.server.level.sounds.size();
        // Own-grid store sends each stack to a nearby container holding that item: 10 stone onto
        // 1, and 2 dirt onto 63, giving 64 and 1; that is 12 items, and the diamond stays.
        send(true, false, true, false, 0);
        assertEquals("[11 stone, -]", stone.items().subList(4, 6).toString());
        assertEquals("[64 dirt, 1 dirt]", dirt.items().subList(0, 2).toString());
        assertEquals("[-, -, 3 diamond]", slots(player, 9, 12));
        assertEquals("Stacked 12 items into 2 containers", player.actionBar.getString());
        assertEquals(ChatFormatting.GREEN, player.actionBar.getStyle());
        int x = player.blockPosition().getX();
        // Each container gets a particle at its x + 0.5 and z + 0.5, at y 65.1.
        assertTrue(mc.server.level.particles.containsAll(List.of("happy_villager " + (x + 2.5) + " 65.1 0.5", "happy_villager " + (x - 2.5) + " 65.1 0.5")));
        // The whole action plays one sound, not one per container.
        assertEquals(sounds + 1, mc.server.level.sounds.size());
    }

    @Test
    void quickStackSkipsHoppersSmallContainersTheHotbarAndLockedSlots() {
        var player = player();
        var hopper = new HopperBlockEntity();
        mc.server.level.blockEntities.put(player.blockPosition().offset(1, 0, 0), hopper);
        var small = chest(player, -1, 5);
        var chest = chest(player, 0, 27);
        for (var box : new BaseContainerBlockEntity[] { hopper, small }) box.setItem(0, stack(Items.STONE, 1));
        chest.setItem(0, stack(Items.DIRT, 1));
        fill(player, 0, stack(Items.STONE, 5), stack(Items.DIRT, 5));
        fill(player, 9, stack(Items.STONE, 5), stack(Items.DIRT, 5), stack(Items.DIRT, 1));
        // With slots 10 and 11 locked only the stone in slot 9 may go, and only the hopper and the
        // 5-slot chest hold stone, so nothing moves and the message is grey.
        send(true, false, true, false, 1L << 10 | 1L << 11);
        assertEquals("Nothing to stack: no container nearby holds what you carry", player.actionBar.getString());
        assertEquals(ChatFormatting.GRAY, player.actionBar.getStyle());
        // Unlocking slot 11 lets its 1 dirt into the 27-slot chest; the hotbar's stone and dirt
        // stay.
        send(true, false, true, false, 1L << 10);
        assertEquals("Stacked 1 item into 1 container", player.actionBar.getString());
        assertEquals("[5 stone, 5 dirt]", slots(player, 0, 2));
        assertEquals("[5 stone, 5 dirt, -]", slots(player, 9, 12));
        assertEquals("[1 stone, 1 stone, 2 dirt]", List.of(hopper.getItem(0), small.getItem(0), chest.getItem(0)).toString());
    }

    @Test
    void aLockOnlyPacketStoresTheLocksInATagAndDoesNothingElse() {
        var player = player();
        fill(player, 9, stack(Items.STONE, 1), null, stack(Items.DIAMOND, 1));
        // Bits 3 and 35 give the tag's hex 800000008; bit 40 and the LOCKS_ONLY flag are left out,
        // and no items move.
        send(true, false, false, false, Neatfold.LOCKS_ONLY | 1L << 40 | 1L << 35 | 1L << 3);
        assertEquals(Set.of("neatfold.locks.800000008"), player.entityTags());
        assertEquals("[1 stone, -, 1 diamond]", slots(player, 9, 12));
        assertTrue(Neatfold.locked(player, 35) && !Neatfold.locked(player, 9));
        send(true, false, false, false, Neatfold.LOCKS_ONLY);
        assertEquals(Set.of(), player.entityTags());
    }

    @Test
    void onlyAWholePlainChestOfEighteenSlotsOrMoreAndAWholeOwnGridQualify() {
        var player = player();
        var inventory = player.getInventory();
        // A plain 2-row ChestMenu over 18 slots qualifies; an anonymous subclass, a 9-slot chest
        // and a 2-row menu over 27 slots do not.
        assertFalse(Neatfold.slots(player, new ChestMenu(2, inventory, chest(player, 2, 18)), false).isEmpty());
        assertTrue(Neatfold.slots(player, new ChestMenu(3, inventory, chest(player, 2, 27)) {}, false).isEmpty());
        assertTrue(Neatfold.slots(player, new ChestMenu(1, inventory, chest(player, 2, 9)), false).isEmpty());
        assertTrue(Neatfold.slots(player, new ChestMenu(2, inventory, chest(player, 2, 27)), false).isEmpty());
        var part = new AbstractContainerMenu();
        for (int i = 9; i < 35; i++) part.slots.add(new Slot(inventory, i, 0, 0));
        // Player slots 9 to 34, one short of the grid, do not count as the own grid.
        assertTrue(Neatfold.slots(player, part, true).isEmpty());
    }

    @Test
    void nothingMovesWhileTheCursorHoldsAStack() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(5, stack(Items.STONE, 1));
        fill(player, 9, stack(Items.STONE, 1), null, stack(Items.DIRT, 1));
        openChest(player, chest);
        // While the cursor holds a stack, none of the four packet kinds moves anything.
        player.containerMenu.setCarried(stack(Items.DIAMOND, 1));
        send(false, false, false, false, 0);
        send(true, false, false, false, 0);
        send(false, false, true, false, 0);
        send(false, true, true, false, 0);
        assertEquals("[-, 1 stone]", chest.items().subList(4, 6).toString());
        assertEquals("[1 stone, -, 1 dirt]", slots(player, 9, 12));
    }
}
