// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

public record SimpleSoundInstance(String sound, float pitch) {
    /**
     * Takes a name string, not a sound event.
     */
    public static SimpleSoundInstance forUI(String sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
}
