// Stand-in for Minecraft's ImageButton.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;

public class ImageButton extends AbstractWidget {
    private final WidgetSprites sprites;
    private final Consumer<ImageButton> onPress;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Consumer<ImageButton> onPress) {
        super(x, y, width, height);
        this.sprites = sprites;
        this.onPress = onPress;
    }

    @Override
    public void onClick() { onPress.accept(this); }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY) { graphics.blitSprite(isMouseOver(mouseX, mouseY) ? sprites.focused() : sprites.enabled(), x, y, width, height); }
}
