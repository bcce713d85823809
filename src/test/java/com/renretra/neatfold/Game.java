package com.renretra.neatfold;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/** The host's part: the game started once, each player alone in a spot of its own, chests beside it. */
public final class Game {
    public static final Minecraft mc;
    private static int players;

    static {
        try {
            Files.deleteIfExists(Path.of("config", "neatfold-locks.txt"));
            mc = Minecraft.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A new player, joined as this client's player, 100 blocks from any other. */
    public static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(mc.server.level, new BlockPos(100 * ++players, 64, 0));
        mc.join(player);
        mc.controlDown = mc.shiftDown = mc.altDown = false;
        return player;
    }

    /** A container of this size placed dx blocks east of the player. */
    public static BaseContainerBlockEntity chest(ServerPlayer player, int dx, int size) {
        var chest = new BaseContainerBlockEntity(size);
        mc.server.level.blockEntities.put(player.blockPosition().offset(dx, 0, 0), chest);
        return chest;
    }

    public static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /** Sets the player's inventory slots from the first one given: null leaves a slot as it is. */
    public static void fill(ServerPlayer player, int first, ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) if (stacks[i] != null) player.getInventory().setItem(first + i, stacks[i]);
    }

    /** The player's slots from..to-1, as text. */
    public static String slots(ServerPlayer player, int from, int to) {
        return player.getInventory().items().subList(from, to).toString();
    }

    /** The sort packet, sent as the client sends it. */
    public static void send(boolean own, boolean byName, boolean store, boolean bulk, long locks) {
        ClientPlayNetworking.send(new Neatfold.Sort(own, byName, store, bulk, locks));
    }

    /** Opens the menu on the server and its screen on the client. */
    public static AbstractContainerScreen<?> open(ServerPlayer player, AbstractContainerMenu menu) {
        player.containerMenu = menu;
        var screen = new AbstractContainerScreen<>(menu);
        mc.setScreen(screen);
        return screen;
    }

    public static AbstractContainerScreen<?> openChest(ServerPlayer player, BaseContainerBlockEntity chest) {
        return open(player, new ChestMenu(chest.getContainerSize() / 9, player.getInventory(), chest));
    }

    /** Clicks a three-row chest screen's sort button: the chest's at (284, 44), the player's at (284, 111). */
    public static boolean clickSort(boolean own) {
        return mc.click(new MouseButtonEvent(285, own ? 112 : 45, 0));
    }
}
