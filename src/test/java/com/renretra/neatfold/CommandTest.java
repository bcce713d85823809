/*
 * Runs the /sort commands through the server's dispatcher as a player would type them, and ticks
 * the server to check hand refill. Each check reads the command's return value, 1 for a sort or
 * undo that was done and 0 for a refusal, then the player's chat or slots. The refills helper
 * fixes the order that refill checks rely on: a tick with the hand full, the hand emptied, one
 * more change, then a second tick.
 */
package com.renretra.neatfold;

import static com.renretra.neatfold.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

/** /sort, /sort undo and hand refill, typed and ticked on the server. */
class CommandTest {
    private static int run(ServerPlayer player, String command) {
        return mc.server.runCommand(new CommandSourceStack(player), command);
    }

    @Test
    void eachSortOrderPutsItsStacksFirst() {
        var player = player();
        var sword = stack(Items.DIAMOND_SWORD, 1);
        sword.set(DataComponents.DAMAGE, 1500);
        var book = stack(Items.BOOK, 1);
        book.set(DataComponents.ENCHANTMENTS, "sharpness 5");
        var named = stack(Items.ENDER_PEARL, 1);
        named.set(DataComponents.CUSTOM_NAME, "Aardvark");
        fill(player, 9, stack(Items.STONE, 10), stack(Items.DIRT, 64), stack(Items.TORCH, 3), stack(Items.BREAD, 2),
            stack(Items.POTION, 1), sword, stack(Items.NETHER_STAR, 1), book, named, stack(Items.DIAMOND, 5));
        // Each pair is the argument after /sort and the stack that order must bring to slot 9; the
        // sorts run in turn on one inventory, each from the last one's layout.
        String[][] firsts = { { "", "5 diamond" }, { " name", "1 Aardvark" }, { " fullest", "64 dirt" },
            { " rarity", "1 nether_star" }, { " worn", "1 diamond_sword" }, { " tools", "1 diamond_sword" },
            { " potions", "1 potion" }, { " food", "2 bread" }, { " blocks", "10 stone" },
            { " enchanted", "1 book" }, { " light", "3 torch" } };
        for (String[] order : firsts) {
            // Every order returns 1, and a failed check is labelled with the order's argument.
            assertEquals(1, run(player, "/sort" + order[0]));
            assertEquals(order[1], player.getInventory().getItem(9).toString(), order[0]);
        }
    }

    @Test
    void undoPutsTheLastSortBackUntilASortedSlotChanges() {
        var player = player();
        fill(player, 9, stack(Items.STONE, 3), null, stack(Items.DIAMOND, 1));
        // Before any sort there is nothing to undo, so the command returns 0.
        assertEquals(0, run(player, "/sort undo"));
        run(player, "/sort");
        assertEquals("[1 diamond, 3 stone, -]", slots(player, 9, 12));
        assertEquals(1, run(player, "/sort undo"));
        // Undo restores the exact earlier layout, the gap in slot 10 included.
        assertEquals("[3 stone, -, 1 diamond]", slots(player, 9, 12));
        run(player, "/sort");
        // Slot 20 lies inside the sorted grid, so filling it, though it was empty, voids the undo
        // and the sorted layout stays.
        player.getInventory().setItem(20, stack(Items.DIRT, 1));
        assertEquals(0, run(player, "/sort undo"));
        assertEquals("[1 diamond, 3 stone, -]", slots(player, 9, 12));
        String nothing = "Nothing to undo: no sort here yet, or things moved since.";
        assertEquals("[" + nothing + ", Sort undone., " + nothing + "]", player.chat.toString());
    }

    @Test
    void undoIsRefusedOnceTheSortedChestIsClosedAndTheConsoleGetsTheGamesError() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(4, stack(Items.STONE, 1));
        openChest(player, chest);
        // Sorts the chest through the packet, then points the server menu back at the player's
        // inventory, as closing the chest would.
        send(false, false, false, false, 0);
        player.containerMenu = player.inventoryMenu;
        assertEquals(0, run(player, "/sort undo"));
        assertEquals("1 stone", chest.getItem(0).toString());
        // A source with no player: /sort returns 0 and the console gets the game's error line.
        var console = new CommandSourceStack(null);
        assertEquals(0, mc.server.runCommand(console, "/sort"));
        assertEquals("[A player is required to run this command here]", console.console.toString());
    }

    @Test
    void aHandWhoseLastItemIsUsedUpIsRefilled() {
        var player = player();
        var inventory = player.getInventory();
        inventory.setSelectedSlot(2);
        fill(player, 2, stack(Items.TORCH, 1), null, null, stack(Items.TORCH, 7));
        fill(player, 20, stack(Items.TORCH, 4), null, stack(Items.BREAD, 9));
        fill(player, 40, stack(Items.BREAD, 1));
        // Ticks once with both hands holding items, then empties them before the second tick.
        mc.server.tick();
        inventory.getItem(2).shrink(1);
        inventory.getItem(40).shrink(1);
        mc.server.tick();
        // Slot 2 is refilled with the 4 torches from slot 20, not the 7 in hotbar slot 5, which
        // stay; slot 40 takes the 9 bread from slot 22.
        assertEquals("[4 torch, 9 bread, 7 torch]", java.util.List.of(inventory.getItem(2), inventory.getItem(40), inventory.getItem(5)).toString());
    }

    /** Holds one torch in slot 0, ticks, uses it up, does the rest, ticks: whether the hand was refilled. */
    private static boolean refills(int held, long locks, Consumer<ServerPlayer> then) {
        var player = player();
        // A lock-only packet sets the player's locks to the mask and moves nothing, letting a case
        // lock the source in slot 9.
        send(true, false, false, false, Neatfold.LOCKS_ONLY | locks);
        fill(player, 0, stack(Items.TORCH, held));
        fill(player, 9, stack(Items.TORCH, 5));
        mc.server.tick();
        player.getInventory().getItem(0).shrink(held);
        then.accept(player);
        mc.server.tick();
        // Reads the slot selected at the end, which in the switched case is slot 1.
        return !player.getInventory().getItem(player.getInventory().getSelectedSlot()).isEmpty();
    }

    @Test
    void noRefillForMoreThanOneItemASwitchedSlotALockedSourceASpectatorOrAfterADisconnect() {
        assertTrue(refills(1, 0, p -> {}));
        // Two torches used up in one go are not refilled.
        assertFalse(refills(2, 0, p -> {}));
        assertFalse(refills(1, 0, p -> p.getInventory().setSelectedSlot(1)));
        // Bit 9 locks the only torch source, so nothing refills the hand.
        assertFalse(refills(1, 1L << 9, p -> {}));
        assertFalse(refills(1, 0, p -> p.spectator = true));
        assertFalse(refills(1, 0, p -> {
            mc.server.disconnect(p);
            mc.server.join(p);
        }));
    }
}
