// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.INTEGRATED));
    }

    public PlayerList getPlayerList() { return playerList; }
    public void join(ServerPlayer player) { playerList.getPlayers().add(player); }

    public void disconnect(ServerPlayer player) {
        playerList.getPlayers().remove(player);
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(new ServerGamePacketListenerImpl(player), this));
    }

    /**
     * A tick here only runs the end-of-tick listeners, with no start-of-tick event and no world
     * update.
     */
    public void tick() { ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.onEndTick(this)); }

    /** Runs a typed command; a syntax error goes back to the source. */
    public int runCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }
}
