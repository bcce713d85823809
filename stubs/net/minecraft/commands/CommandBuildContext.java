// Stand-in for Minecraft's CommandBuildContext: passed on only.
package net.minecraft.commands;

public class CommandBuildContext {}
