// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    public boolean visible = true;
    public boolean active = true;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public Tooltip getTooltip() { return tooltip; }
    /**
     * Only visibility is checked here, and Minecraft also requires the widget to be active.
     */
    public boolean isMouseOver(double mouseX, double mouseY) { return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void onClick() {}
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {}
}
