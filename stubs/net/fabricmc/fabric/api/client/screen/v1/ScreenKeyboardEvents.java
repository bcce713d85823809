// Stand-in for Fabric API's ScreenKeyboardEvents.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

public final class ScreenKeyboardEvents {
    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, KeyEvent event);
    }

    /**
     * Fabric's before, after and release key events are absent.
     */
    public static Event<AllowKeyPress> allowKeyPress(Screen screen) { return screen.allowKeyPress; }
}
