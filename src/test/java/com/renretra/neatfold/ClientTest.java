/*
 * Drives the mod's client side through the game that Game starts. Each test opens a screen and
 * renders a frame at a mouse position. It then clicks or presses a key and checks what was drawn,
 * what the server's containers and the player's tags hold, the saved lock file and the sounds
 * played. The game is started once and shared, so each test takes a fresh player. The sound list,
 * though, carries over between tests, so checks read its last entry or compare its size before and
 * after.
 */
package com.renretra.neatfold;

import static com.renretra.neatfold.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renretra.neatfold.client.NeatfoldClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Items;

/** Buttons, keys and padlocks on the client's screens; a screen is 427 x 240, its panel at (125, 37). */
class ClientTest {
    /**
     * The key event every test here presses as the lock key; a press acts on the slot under the
     * mouse of the last rendered frame.
     */
    private static final KeyEvent LOCK = new KeyEvent(258);
    /**
     * Where the client saves locks, relative to the working directory; Game deletes it before the
     * game starts, so the first test begins with none saved.
     */
    private static final Path FILE = Path.of("config", "neatfold-locks.txt");
    private static final List<SimpleSoundInstance> played = mc.getSoundManager().played;

    /** The sort buttons a frame draws. */
    private static String sortButtons() {
        // Renders a frame with the mouse at (0, 0) and keeps only the sort-button draw entries,
        // each written as sprite name, x and y.
        return mc.frame(0, 0).drawn.stream().filter(d -> d.startsWith("neatfold:sort")).toList().toString();
    }

    /**
     * Moves the mouse by rendering a frame there, then presses the lock key; true means the press
     * was passed on to the screen, false means the mod kept it.
     */
    private static boolean pressLockAt(int x, int y) {
        mc.frame(x, y);
        return mc.keyPress(LOCK);
    }

    @Test
    void aChestScreenGetsASortButtonAboveEachGridThatSortsItOnTheServerWithTheHeldModifiers() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(3, stack(Items.DIRT, 10));
        chest.setItem(5, stack(Items.STONE, 5));
        chest.setItem(9, stack(Items.DIRT, 60));
        fill(player, 9, stack(Items.DIRT, 1), stack(Items.STONE, 2), stack(Items.DIRT, 30));
        var screen = openChest(player, chest);
        assertEquals("[neatfold:sort 284 44, neatfold:sort 284 111]", sortButtons());
        assertEquals(List.of("Sort this container", "Sort your inventory"), Screens.getWidgets(screen).stream()
            .filter(w -> w.getTooltip() != null).map(w -> w.getTooltip().message().getString()).toList());
        // A plain click on the chest's button merges its dirt, 10 + 60 = 70, into 64 and 6, and
        // puts the stone first.
        clickSort(false);
        assertEquals("[5 stone, 64 dirt, 6 dirt, -]", chest.items().subList(0, 4).toString());
        chest.setItem(3, stack(Items.DIAMOND, 1));
        // With Ctrl and Shift held the chest's button restocks the player: 2 + 5 = 7 stone and 1 +
        // 30 + 70 = 101 dirt, as 64 and 37, while the diamond, which the player lacks, stays in
        // chest slot 3.
        mc.controlDown = mc.shiftDown = true;
        clickSort(false);
        assertEquals("[-, -, -, 1 diamond]", chest.items().subList(0, 4).toString());
        assertEquals("[64 dirt, 7 stone, 37 dirt]", slots(player, 9, 12));
        mc.controlDown = mc.shiftDown = false;
        mc.altDown = true;
        clickSort(true);
        assertEquals("[64 dirt, 37 dirt, 7 stone]", slots(player, 9, 12));
        assertEquals(new SimpleSoundInstance("ui.button.click", 1f), played.get(played.size() - 1));
    }

    @Test
    void aGridWithNoSortableSlotsGetsNoButtonOrHidesIt() {
        var player = player();
        open(player, new ChestMenu(1, player.getInventory(), chest(player, 2, 9)));
        // A 9-slot chest gets no button; the player's grid, two rows higher on the shorter screen,
        // has its button at y 111 - 2 × 18 = 75.
        assertEquals("[neatfold:sort 284 75]", sortButtons());
        // Dropping every slot that is not the player's leaves the chest's grid empty, so only the
        // player's button is drawn.
        openChest(player, chest(player, 2, 27)).getMenu().slots.removeIf(s -> !(s.container instanceof Inventory));
        assertEquals("[neatfold:sort 284 111]", sortButtons());
    }

    @Test
    void theSortKeySortsTheGridUnderTheMouseAndStopsOnlyAPressThatSorted() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(5, stack(Items.STONE, 1));
        fill(player, 20, stack(Items.DIRT, 1));
        openChest(player, chest);
        // Mouse button 2 over the player's slot 20 sorts the player's grid, moving its dirt to
        // slot 9, and the press is stopped.
        assertFalse(mc.click(new MouseButtonEvent(177, 148, 2)), "over the player's slot 20");
        assertEquals("[1 dirt, -]", slots(player, 9, 11));
        // Over no slot of a chest screen the chest's grid is the one sorted, its stone going from
        // slot 5 to slot 0.
        assertFalse(mc.click(new MouseButtonEvent(0, 0, 2)), "over no slot");
        assertEquals("1 stone", chest.getItem(0).toString());
        fill(player, 30, stack(Items.STONE, 1));
        // On the player's own inventory screen, over no slot, the player's grid is sorted instead.
        open(player, player.inventoryMenu);
        assertFalse(mc.click(new MouseButtonEvent(0, 0, 2)));
        assertEquals("[1 stone, 1 dirt]", slots(player, 9, 11));
        open(player, new ChestMenu(1, player.getInventory(), chest(player, 2, 9)));
        // Nothing can be sorted over a one-row chest, so the press is passed on.
        assertTrue(mc.click(new MouseButtonEvent(141, 63, 2)), "over a chest too small to sort");
    }

    @Test
    void theLockKeyTogglesTheHoveredSlotSavesAndSendsItAndDrawsAPadlock() throws Exception {
        var player = player();
        open(player, player.inventoryMenu);
        // On the inventory screen (141, 129) is over player slot 9, so the mask becomes bit 9,
        // saved as hex 200 and sent as that tag; pitch 0.8 marks locking.
        assertFalse(pressLockAt(141, 129));
        assertEquals("200", Files.readString(FILE));
        assertEquals("[neatfold.locks.200]", player.entityTags().toString());
        assertEquals(0.8f, played.get(played.size() - 1).pitch());
        assertTrue(mc.frame(141, 129).drawn.contains("neatfold:locked 133 121"));
        // With no new frame the press hits the same slot and unlocks it: the file holds 0, the tag
        // goes and the pitch is 1.3.
        assertFalse(mc.keyPress(LOCK));
        assertEquals("0", Files.readString(FILE));
        assertEquals("[]", player.entityTags().toString());
        assertEquals(1.3f, played.get(played.size() - 1).pitch());
        assertFalse(mc.frame(141, 129).drawn.contains("neatfold:locked 133 121"));
    }

    @Test
    void savedLocksAreReadOnFirstUseAndSentWhenAContainerScreenOpens() throws Exception {
        // Each row is the file's text, null for no file, and the tags expected once a chest screen
        // opens; empty or unreadable text gives no locks, and the leading 4, bit 62, is dropped.
        String[][] files = { { null, "[]" }, { "", "[]" }, { "zz", "[]" }, { "4000000000000200", "[neatfold.locks.200]" } };
        for (String[] file : files) {
            if (file[0] == null) Files.deleteIfExists(FILE);
            else Files.writeString(FILE, file[0]);
            restartClient();
            var player = player();
            openChest(player, chest(player, 2, 27));
            assertEquals(file[1], player.entityTags().toString(), file[0]);
        }
        // (159, 130) is player slot 10; adding it to the loaded mask gives 0x600, so bit 62 was
        // already dropped when the file was read.
        pressLockAt(159, 130);
        assertEquals("600", Files.readString(FILE), "only bits 0-35 of the file count");
        Files.delete(FILE);
        restartClient();
    }

    /** What a restart of the client does to the mod: its locks are read from the file again. */
    private static void restartClient() throws Exception {
        // Sets the private static locks field to -1 through reflection; the loop in the test above
        // shows the file is read again on next use.
        var locks = NeatfoldClient.class.getDeclaredField("locks");
        locks.setAccessible(true);
        locks.setLong(null, -1);
    }

    @Test
    void theLockKeyPassesOnOverNoSlotAChestSlotOrArmourAndWhileTyping() {
        var player = player();
        int sounds = played.size();
        openChest(player, chest(player, 2, 27));
        // On a chest screen the key is passed on both over no slot and over chest slot 0.
        assertTrue(pressLockAt(0, 0));
        assertTrue(pressLockAt(141, 63));
        var screen = open(player, player.inventoryMenu);
        assertTrue(pressLockAt(141, 53), "over armour");
        // Once a text box has focus, the press is passed on even over slot 9.
        screen.setFocused(new EditBox(0, 0, 100, 20));
        assertTrue(pressLockAt(141, 129), "while typing");
        assertEquals(sounds, played.size());
    }

    @Test
    void noButtonsOnTheCreativeInventoryAndNoSortOrSoundWithoutServerSupport() {
        var player = player();
        var creative = new CreativeModeInventoryScreen(player.inventoryMenu);
        mc.setScreen(creative);
        assertEquals(List.of(), Screens.getWidgets(creative));
        var chest = chest(player, 2, 27);
        chest.setItem(5, stack(Items.STONE, 1));
        openChest(player, chest);
        // Clearing the server's channels makes ClientPlayNetworking.canSend false, so the click
        // neither sorts the chest nor plays a sound.
        mc.serverChannels.clear();
        int sounds = played.size();
        clickSort(false);
        assertEquals("[-, 1 stone]", chest.items().subList(4, 6).toString());
        assertEquals(sounds, played.size());
    }
}
