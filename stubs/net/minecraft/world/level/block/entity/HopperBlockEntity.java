// Stand-in for Minecraft's HopperBlockEntity.
package net.minecraft.world.level.block.entity;

public class HopperBlockEntity extends BaseContainerBlockEntity {
    public HopperBlockEntity() { super(5); }
}
