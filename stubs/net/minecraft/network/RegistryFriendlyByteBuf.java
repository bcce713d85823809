// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes;

    /**
     * Writes past the end of the given array throw here, while Minecraft's buffer grows.
     */
    public RegistryFriendlyByteBuf(byte[] bytes) { this.bytes = ByteBuffer.wrap(bytes); }

    public byte[] written() { return Arrays.copyOf(bytes.array(), bytes.position()); }
    public void writeBoolean(boolean value) { bytes.put((byte) (value ? 1 : 0)); }
    public void writeLong(long value) { bytes.putLong(value); }
    public boolean readBoolean() { return bytes.get() != 0; }
    public long readLong() { return bytes.getLong(); }
}
