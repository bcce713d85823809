// Stand-in for Minecraft's WidgetSprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier focused) {}
