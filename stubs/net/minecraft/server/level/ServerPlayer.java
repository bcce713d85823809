// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    /**
     * The position is fixed at construction, so the player never moves in this stub.
     */
    private final BlockPos pos;
    public boolean spectator;
    public final List<Component> chat = new ArrayList<>();
    public Component actionBar;

    public ServerPlayer(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ServerLevel level() { return level; }
    public BlockPos blockPosition() { return pos; }
    public boolean isSpectator() { return spectator; }

    public void sendSystemMessage(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
        else chat.add(message);
    }
}
