// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    /** The player's 27 storage slots from (left, top), then the hotbar 58 lower. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int i = 0; i < 36; i++) {
            slots.add(new Slot(inventory, i < 27 ? i + 9 : i - 27, left + i % 9 * 18, top + (i < 27 ? i / 9 * 18 : 58)));
        }
    }

    public boolean stillValid(Player player) { return true; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** Nothing to send: the stand-in client shows the server's own menus. */
    public void broadcastChanges() {}
}
