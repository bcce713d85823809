// Stand-in for Minecraft's AbstractContainerScreen. It implements ScreenLayout in place of the mixin.
package net.minecraft.client.gui.screens.inventory;

import com.renretra.neatfold.mixin.ScreenLayout;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements ScreenLayout {
    protected final T menu;
    protected int leftPos;
    protected int topPos;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu) { this.menu = menu; }
    public T getMenu() { return menu; }

    @Override
    protected void init() {
        // The size is fixed at 176 by 166 here, while Minecraft reads imageWidth and imageHeight,
        // which subclasses may change.
        leftPos = (width - 176) / 2;
        topPos = (height - 166) / 2;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float tickDelta) {
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            int x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) hoveredSlot = slot;
        }
        super.render(graphics, mouseX, mouseY, tickDelta);
    }

    public int neatfold$left() { return leftPos; }
    public int neatfold$top() { return topPos; }
    public Slot neatfold$hovered() { return hoveredSlot; }
}
