// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type, PlayPayloadHandler> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player) {}

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type, handler) == null; }
    public static Set<CustomPacketPayload.Type> getGlobalReceivers() { return RECEIVERS.keySet(); }

    /** A packet's bytes read back with its type's codec and handed to that type's receiver. */
    public static void receive(ServerPlayer player, CustomPacketPayload.Type<?> type, byte[] bytes) {
        // The payload is decoded and handled at once on the calling thread, and an unregistered
        // type or codec throws a NullPointerException.
        RECEIVERS.get(type).receive(PayloadTypeRegistry.serverboundPlay().codec(type).decode(new RegistryFriendlyByteBuf(bytes)), new Context(player));
    }
}
