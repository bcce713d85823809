// Stand-in for Fabric API's ClientPlayNetworking: a payload is written with its codec and crosses to the server as bytes.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    /** True while connected to a server that said it receives this type. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.serverChannels.contains(type);
    }

    public static void send(CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(new byte[64]);
        PayloadTypeRegistry.serverboundPlay().codec(payload.type()).encode(buf, payload);
        ServerPlayNetworking.receive(Minecraft.getInstance().player, payload.type(), buf.written());
    }
}
