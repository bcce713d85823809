// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player) {}
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { return RECEIVERS.putIfAbsent(type, handler) == null; }
    public static Set<CustomPacketPayload.Type<?>> getGlobalReceivers() { return RECEIVERS.keySet(); }

    /** The server's side of a packet: the bytes read back with the type's codec, then handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(ServerPlayer player, CustomPacketPayload.Type<T> type, byte[] bytes) {
        T payload = PayloadTypeRegistry.serverboundPlay().codec(type).decode(new RegistryFriendlyByteBuf(bytes));
        ((PlayPayloadHandler<T>) RECEIVERS.get(type)).receive(payload, new Context(player));
    }
}
