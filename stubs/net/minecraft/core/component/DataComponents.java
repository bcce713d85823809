// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

public class DataComponents {
    /**
     * Names here; Minecraft's are component types.
     */
    public static final String POTION_CONTENTS = "potion_contents";
    public static final String FOOD = "food";
    public static final String DAMAGE = "damage";
    public static final String ENCHANTMENTS = "enchantments";
    public static final String CUSTOM_NAME = "custom_name";
}
