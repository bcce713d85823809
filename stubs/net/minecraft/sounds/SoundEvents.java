// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    /**
     * Names here; Minecraft's are sound events.
     */
    public static final String BUNDLE_INSERT = "item.bundle.insert";
    public static final String UI_BUTTON_CLICK = "ui.button.click";
}
