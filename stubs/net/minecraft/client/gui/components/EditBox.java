// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

public class EditBox extends AbstractWidget {
    public EditBox(int x, int y, int width, int height) { super(x, y, width, height); }
    /**
     * Focus and editability are ignored here, unlike in Minecraft.
     */
    public boolean canConsumeInput() { return visible; }
}
