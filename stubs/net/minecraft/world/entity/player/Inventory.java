// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Armour and off hand share this list, unlike Minecraft's.
     */
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
    private int selected;

    public List<ItemStack> items() { return items; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
}
