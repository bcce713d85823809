// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel {
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * This returns the requested count, while Minecraft returns the number of players the
     * particles were sent to.
     */
    public int sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(type + " " + x + " " + y + " " + z);
        return count;
    }

    public void playSound(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) { sounds.add(sound + " " + pos); }
}
