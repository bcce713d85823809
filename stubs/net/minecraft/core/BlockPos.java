// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }

    /**
     * If a coordinate of the first corner is larger than the second's, this gives nothing, while
     * Minecraft orders the corners first.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = from.getX; x <= to.getX; x++)
            for (int y = from.getY; y <= to.getY; y++)
                for (int z = from.getZ; z <= to.getZ; z++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
