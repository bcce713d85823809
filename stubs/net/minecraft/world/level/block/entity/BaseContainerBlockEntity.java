// Stand-in for Minecraft's BaseContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items;

    public BaseContainerBlockEntity(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    public List<ItemStack> items() { return items; }
    /**
     * Always true; Minecraft checks the container's lock.
     */
    public boolean canOpen(Player player) { return true; }
}
