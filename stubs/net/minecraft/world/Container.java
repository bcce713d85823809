// Stand-in for Minecraft's Container.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** The stand-in's storage behind the members below. */
    List<ItemStack> items();

    default int getContainerSize() { return items().size(); }
    default ItemStack getItem(int slot) { return items().get(slot); }
    default void setItem(int slot, ItemStack stack) { items().set(slot, stack); }
    /**
     * This does nothing here, while Minecraft requires each container to define it.
     */
    default void setChanged() {}
    default int getMaxStackSize() { return 99; }
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
}
