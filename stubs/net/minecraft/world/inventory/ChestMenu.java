// Stand-in for Minecraft's ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    /**
     * Skips Minecraft's size check and startOpen call.
     */
    public ChestMenu(int rows, Inventory inventory, Container container) {
        for (int i = 0; i < rows * 9; i++) slots.add(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, 31 + rows * 18);
    }
}
