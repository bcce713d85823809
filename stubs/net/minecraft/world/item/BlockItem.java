// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        // Fixed stack size 64, rarity common.
        super(64, 0, Rarity.COMMON);
        this.block = block;
    }

    public Block getBlock() { return block; }
}
