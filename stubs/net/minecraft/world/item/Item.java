// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Map;
import java.util.TreeMap;

public class Item {
    String name;
    final int maxStackSize;
    final int maxDamage;
    final Rarity rarity;
    /**
     * Components kept as a string-keyed map, not a DataComponentMap.
     */
    final Map<String, Object> components = new TreeMap<>();

    public Item(int maxStackSize, int maxDamage, Rarity rarity) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.rarity = rarity;
    }

    public Item with(String component, Object value) {
        components.put(component, value);
        return this;
    }

    @Override
    public String toString() { return name; }
}
