/*
 * Exposes the container screen's left and top offsets and its hovered slot; cast an
 * AbstractContainerScreen to this interface to read them.
 */
package com.renretra.neatfold.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface ScreenLayout {

    /**
     * Mixin generates each getter body, reading the field named in the annotation.
     */
    @Accessor("leftPos")
    int neatfold$left();

    @Accessor("topPos")
    int neatfold$top();

    @Accessor("hoveredSlot")
    Slot neatfold$hovered();
}
