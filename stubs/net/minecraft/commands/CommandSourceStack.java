// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    public final List<Component> console = new ArrayList<>();

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The broadcast flag is ignored here, while Minecraft also tells operators when it is set.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { send(message.get()); }
    public void sendFailure(Component message) { send(message); }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message, false);
        else console.add(message);
    }
}
