// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class Items {
    public static final Item DIAMOND = register("diamond", new Item(64, 0, Rarity.COMMON));
    public static final Item STONE = register("stone", new BlockItem(new Block(0)));
    public static final Item DIRT = register("dirt", new BlockItem(new Block(0)));
    public static final Item COBBLESTONE = register("cobblestone", new BlockItem(new Block(0)));
    public static final Item TORCH = register("torch", new BlockItem(new Block(14)));
    /**
     * Component values here are plain strings, not Minecraft's component records.
     */
    public static final Item BREAD = register("bread", new Item(64, 0, Rarity.COMMON).with(DataComponents.FOOD, "nutrition 5"));
    public static final Item POTION = register("potion", new Item(1, 0, Rarity.COMMON).with(DataComponents.POTION_CONTENTS, "water"));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(1, 1561, Rarity.COMMON));
    public static final Item NETHER_STAR = register("nether_star", new Item(64, 0, Rarity.RARE));
    public static final Item BOOK = register("book", new Item(64, 0, Rarity.COMMON));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(16, 0, Rarity.COMMON));

    private static Item register(String name, Item item) {
        item.name = name;
        return BuiltInRegistries.ITEM.register(item);
    }
}
