/*
 * Prints a 27-slot chest before and after a plain click on its sort button. It then runs /sort
 * name and /sort undo on the player's inventory, printing slots 9 to 35 and the chat after each.
 */
package com.renretra.neatfold;

import static com.renretra.neatfold.Game.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.Items;

/** The README's example: the host's part only. The game starts, loading the mod from fabric.mod.json. */
public class Example {
    public static void main(String[] args) {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(0, stack(Items.DIRT, 10));
        chest.setItem(4, stack(Items.STONE, 5));
        chest.setItem(9, stack(Items.DIRT, 60));
        chest.setItem(13, stack(Items.DIAMOND, 2));
        System.out.println("chest before: " + chest.items());
        openChest(player, chest);
        clickSort(false);
        System.out.println("chest after:  " + chest.items());

        var inventory = player.getInventory().items();
        inventory.set(9, stack(Items.STONE, 3));
        inventory.set(12, stack(Items.BREAD, 7));
        inventory.set(20, stack(Items.COBBLESTONE, 30));
        // Points the server menu back at the player's inventory, as if the chest had been closed,
        // before the commands run.
        player.containerMenu = player.inventoryMenu;
        for (String command : new String[] { "/sort name", "/sort undo" }) {
            mc.server.runCommand(new CommandSourceStack(player), command);
            System.out.println(command + ": " + inventory.subList(9, 36) + " " + player.chat);
        }
    }
}
