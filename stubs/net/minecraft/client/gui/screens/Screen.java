// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;

public class Screen {
    public int width;
    public int height;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    public final Event<ScreenEvents.BeforeExtract> beforeExtract = new Event<>();
    public final Event<ScreenKeyboardEvents.AllowKeyPress> allowKeyPress = new Event<>();
    public final Event<ScreenMouseEvents.AllowMouseClick> allowMouseClick = new Event<>();
    private AbstractWidget focused;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}
    public AbstractWidget getFocused() { return focused; }
    public void setFocused(AbstractWidget widget) { focused = widget; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float tickDelta) {
        beforeExtract.listeners.forEach(l -> l.beforeExtract(this, graphics, mouseX, mouseY, tickDelta));
        for (AbstractWidget widget : widgets) { if (widget.visible) widget.render(graphics, mouseX, mouseY); }
    }

    /**
     * Any button clicks the first active widget under the pointer, with no sound and no focus
     * change. In Minecraft, widgets check the button, play a click and take focus.
     */
    public boolean mouseClicked(MouseButtonEvent event) {
        for (AbstractWidget widget : widgets) {
            if (widget.active && widget.isMouseOver(event.x(), event.y())) {
                widget.onClick();
                return true;
            }
        }
        return false;
    }
}
