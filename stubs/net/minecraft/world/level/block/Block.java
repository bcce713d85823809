// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState state;

    /**
     * One fixed state; no properties.
     */
    public Block(int lightEmission) { state = new BlockState(lightEmission); }
    public BlockState defaultBlockState() { return state; }
}
