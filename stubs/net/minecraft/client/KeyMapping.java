// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public class KeyMapping {
    public enum Category { INVENTORY }
    private final InputConstants.Type type;
    private final int code;

    /**
     * The name and category are ignored here, while Minecraft keeps both for the controls screen.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, Category category) {
        this.type = type;
        this.code = code;
    }

    public KeyMapping(String name, int keyCode, Category category) { this(name, InputConstants.Type.KEYSYM, keyCode, category); }
    public boolean matches(KeyEvent event) { return type == InputConstants.Type.KEYSYM && event.key() == code; }
    public boolean matchesMouse(MouseButtonEvent event) { return type == InputConstants.Type.MOUSE && event.button() == code; }
}
