// Stand-in for Minecraft's drawing context: a sprite is loaded from the classpath and what was drawn is kept.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        String path = "/assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        try {
            ImageIO.read(GuiGraphics.class.getResource(path));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalStateException("Missing sprite " + path, e);
        }
        drawn.add(sprite + " " + x + " " + y);
    }
}
