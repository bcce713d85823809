// Stand-in for Minecraft's drawing context.
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        String path = "/assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        try (var in = GuiGraphics.class.getResourceAsStream(path)) { if (in == null || ImageIO.read(in) == null) throw new IllegalStateException("Missing sprite " + path); } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        drawn.add(sprite + " " + x + " " + y);
    }
}
