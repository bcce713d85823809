package com.renretra.neatfold.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.renretra.neatfold.Neatfold;
import com.renretra.neatfold.mixin.ScreenLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class NeatfoldClient implements ClientModInitializer {

    /** Default sort texture; the highlighted variant on hover. */
    private static final WidgetSprites SPRITES = new WidgetSprites(
            Identifier.fromNamespaceAndPath("neatfold", "sort"),
            Identifier.fromNamespaceAndPath("neatfold", "sort_highlighted"));

    /** Lock texture — drawn over a locked main-inventory slot. */
    private static final WidgetSprites LOCKED = new WidgetSprites(
            Identifier.fromNamespaceAndPath("neatfold", "locked"),
            Identifier.fromNamespaceAndPath("neatfold", "locked"));

    /** Width and height of a sort button. */
    private static final int SIZE = 9;

    /** Pressing this (middle mouse button by default) while pointing at a grid sorts it. */
    private static final KeyMapping KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping("key.neatfold.sort", InputConstants.Type.MOUSE, 2, KeyMapping.Category.INVENTORY));

    /** Toggles the lock on the hovered main-inventory slot (Tab by default). */
    private static final KeyMapping LOCK = KeyMappingHelper.registerKeyMapping(
            new KeyMapping("key.neatfold.lock", 258, KeyMapping.Category.INVENTORY));

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
            // The creative inventory is skipped.
            if (!(screen instanceof AbstractContainerScreen<?> s) || screen instanceof CreativeModeInventoryScreen) {
                return;
            }

            marks(mc, s);

            // pointed()/lock() return true when they handled the press; the press is then
            // blocked, otherwise it falls through to the screen.
            ScreenKeyboardEvents.allowKeyPress(screen).register((sc, event) ->
                    !((KEY.matches(event) && pointed(mc, s)) || (LOCK.matches(event) && lock(mc, s))));

            // Same for a sort key bound to a mouse button: a click that sorted doesn't reach the slot.
            ScreenMouseEvents.allowMouseClick(screen).register((sc, click) -> !(KEY.matchesMouse(click) && pointed(mc, s)));

            // One sort button for the container grid and one for the player's own grid,
            // each only if the screen has slots of that kind.
            for (boolean own : new boolean[]{false, true}) {
                if (Neatfold.slots(mc.player, s.getMenu(), own).isEmpty()) continue;

                ImageButton button = new ImageButton(0, 0, SIZE, SIZE, SPRITES, b -> send(mc, own));
                button.setTooltip(Tooltip.create(Component.translatable(own ? "neatfold.sort.own" : "neatfold.sort.container")));
                Screens.getWidgets(screen).add(button);

                // Keep it at the top-right, just above the grid.
                ScreenEvents.beforeExtract(screen).register((sc, extract, mx, my, delta) -> place(mc, s, button, own));
            }
        });
    }

    /** Pin a sort button above its grid, or hide it once the grid has no slots. */
    private static void place(Minecraft mc, AbstractContainerScreen<?> s, ImageButton button, boolean own) {
        // Rechecked every frame because the slot list can change after the screen opens, unlike
        // the check made at init.
        List<Slot> slots = Neatfold.slots(mc.player, s.getMenu(), own);

        if (slots.isEmpty()) {
            button.visible = false;
            return;
        }

        // These starting values are always replaced, because the slot list is known to be
        // non-empty here.
        int rightEdge = Integer.MIN_VALUE;
        int topEdge = Integer.MAX_VALUE;

        for (Slot slot : slots) {
            // A slot is 16 pixels wide. Slots at x 8..152 give a right edge of 168, so the 9-pixel
            // button's x is left + 159.
            rightEdge = Math.max(rightEdge, slot.x + 16);
            topEdge = Math.min(topEdge, slot.y);
        }

        // The screen must carry the ScreenLayout mixin, or this cast fails.
        ScreenLayout at = (ScreenLayout) s;
        button.visible = true;
        // With the top slot at y 18, y = top + 18 - 9 - 2 = top + 7, leaving a 2-pixel gap above
        // the grid.
        button.setPosition(at.neatfold$left() + rightEdge - SIZE, at.neatfold$top() + topEdge - SIZE - 2);
    }

    /**
     * Sorts whichever grid the pointer is on. Returns false (press not handled) if that grid
     * has no sortable slots.
     */
    private static boolean pointed(Minecraft mc, AbstractContainerScreen<?> s) {
        Slot hovered = ((ScreenLayout) s).neatfold$hovered();
        boolean own = hovered != null
                ? hovered.container instanceof Inventory
                // Pointing at nothing: sort whichever grid the screen has (a chest, else your own).
                : Neatfold.slots(mc.player, s.getMenu(), false).isEmpty();
        if (Neatfold.slots(mc.player, s.getMenu(), own).isEmpty()) {
            return false;
        }
        send(mc, own);
        return true;
    }

    private static void send(Minecraft mc, boolean own) {
        // Returns before playing the click sound, so a sort with no server support makes no sound.
        if (!ClientPlayNetworking.canSend(Neatfold.Sort.TYPE)) return; // not installed on the server

        // This sends locks() without bit 62.
        ClientPlayNetworking.send(new Neatfold.Sort(own, mc.hasControlDown(), mc.hasShiftDown(), mc.hasAltDown(), locks()));
        mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    // --- Inventory-slot locks --------------------------------------------------------------
    // One bit per main-inventory slot (0-35), 1 = locked. Stored as hex in the config dir and
    // sent to the server with bit 62 set.

    private static final Path FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("neatfold-locks.txt");
    // Read from disk on first use; -1 means not loaded yet.
    private static long locks = -1;

    private static long locks() {
        if (locks < 0) {
            // Set before the read, so a missing, empty or unparsable file leaves no slots locked
            // instead of retrying on every call.
            locks = 0;
            try {
                // The 36-bit mask keeps a loaded value non-negative, so it can never be mistaken
                // for the -1 "not loaded" sentinel. A file holding "5" locks slots 0 and 2.
                if (Files.exists(FILE)) locks = Long.parseLong(Files.readString(FILE).strip(), 16) & 0xFFFFFFFFFL;
            } catch (Exception ignored) {}
        }
        return locks;
    }

    /**
     * Draw the padlock over each locked main-inventory slot and send the saved locks to the
     * server when the screen opens.
     */
    private static void marks(Minecraft mc, AbstractContainerScreen<?> s) {
        for (Slot slot : s.getMenu().slots) {
            if (slot.container instanceof Inventory && slot.getContainerSlot() < 36) {
                ImageButton mark = new ImageButton(0, 0, 16, 16, LOCKED, b -> {});
                // Inactive, so the padlock never takes a click meant for the slot under it.
                mark.active = false;
                mark.visible = false;
                Screens.getWidgets(s).add(mark);

                ScreenEvents.beforeExtract(s).register((sc, extract, mx, my, delta) -> {
                    ScreenLayout at = (ScreenLayout) s;
                    // Visibility is recomputed every frame, so a toggled lock shows up
                    // immediately.
                    mark.visible = ((locks() >> slot.getContainerSlot()) & 1L) != 0;
                    mark.setPosition(at.neatfold$left() + slot.x, at.neatfold$top() + slot.y);
                });
            }
        }

        // Nothing is sent when no slot is locked.
        if (locks() != 0 && ClientPlayNetworking.canSend(Neatfold.Sort.TYPE)) {
            // locks() only uses bits 0-35, so bit 62 never overlaps a slot bit.
            ClientPlayNetworking.send(new Neatfold.Sort(true, false, false, false, locks() | Neatfold.LOCKS_ONLY));
        }
    }

    /**
     * Toggle the lock on the main-inventory slot under the pointer. Persists to disk and
     * sends it to the server. False (key not claimed) if nothing lockable is hovered or a text
     * field is taking input.
     */
    private static boolean lock(Minecraft mc, AbstractContainerScreen<?> s) {
        Slot hovered = ((ScreenLayout) s).neatfold$hovered();
        if (hovered == null || !(hovered.container instanceof Inventory) || hovered.getContainerSlot() >= 36) return false;
        // Keeps the lock key from toggling a slot while text is being typed.
        if (s.getFocused() instanceof EditBox box && box.canConsumeInput()) return false;

        // Calling locks() first matters: XOR-ing against the unloaded sentinel -1 would set every
        // bit.
        locks = locks() ^ (1L << hovered.getContainerSlot());
        // If the write fails, the toggle still applies for this session but is lost on restart.
        try { Files.writeString(FILE, Long.toHexString(locks)); } catch (IOException ignored) {}

        if (ClientPlayNetworking.canSend(Neatfold.Sort.TYPE)) {
            ClientPlayNetworking.send(new Neatfold.Sort(true, false, false, false, locks | Neatfold.LOCKS_ONLY));
        }
        mc.getSoundManager().play(SimpleSoundInstance.forUI(
                SoundEvents.UI_BUTTON_CLICK, ((locks >> hovered.getContainerSlot()) & 1L) != 0 ? 0.8F : 1.3F));
        return true;
    }

}
