// Stand-in for Minecraft's creative inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Minecraft's constructor takes the player, not a menu.
     */
    public CreativeModeInventoryScreen(AbstractContainerMenu menu) { super(menu); }
}
