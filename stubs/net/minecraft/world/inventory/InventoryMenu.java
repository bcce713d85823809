// Stand-in for Minecraft's InventoryMenu, less the crafting grid: armour, storage, hotbar, off hand.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        for (int i = 0; i < 4; i++) slots.add(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addStandardInventorySlots(inventory, 8, 84);
        slots.add(new Slot(inventory, 40, 77, 62));
    }
}
