// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND_PLAY = new PayloadTypeRegistry();
    private final Map<CustomPacketPayload.Type, StreamCodec> codecs = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND_PLAY; }
    // Registering a type twice silently replaces its codec in this stub, where Fabric API throws.
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) { codecs.put(type, codec); }
    public StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec(CustomPacketPayload.Type<?> type) { return codecs.get(type); }
}
