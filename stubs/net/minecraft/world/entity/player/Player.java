// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public UUID getUUID() { return uuid; }
    public Set<String> entityTags() { return tags; }
    /**
     * There is no limit on tag count here, while Minecraft refuses a new tag once an entity holds
     * 1024.
     */
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public Inventory getInventory() { return inventory; }
}
