// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<String, Object> patch = new TreeMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }

    public ItemStack split(int n) {
        ItemStack part = copyWithCount(Math.min(n, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, n);
        copy.patch.putAll(patch);
        return copy;
    }

    /**
     * Reads the item's field, so EMPTY throws NullPointerException; Minecraft reads the stack's
     * components.
     */
    public int getMaxStackSize() { return item.maxStackSize; }
    public boolean isDamageableItem() { return item.maxDamage > 0; }
    public int getMaxDamage() { return item.maxDamage; }
    /**
     * Unclamped, unlike Minecraft, which clamps damage to zero through max damage.
     */
    public int getDamageValue() { return (int) patch.getOrDefault(DataComponents.DAMAGE, 0); }

    public void set(String component, Object value) { patch.put(component, value); }
    public boolean has(String component) { return patch.containsKey(component) || item.components.containsKey(component); }
    public boolean isEnchanted() { return patch.containsKey(DataComponents.ENCHANTMENTS); }
    public Rarity getRarity() { return item.rarity; }

    public Component getHoverName() {
        Object name = patch.get(DataComponents.CUSTOM_NAME);
        return name != null ? Component.literal((String) name) : Component.translatable("item.minecraft." + item);
    }

    public Map<String, Object> getComponentsPatch() { return patch; }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && (a.isEmpty() || a.patch.equals(b.patch)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

    @Override
    public String toString() { return isEmpty() ? "-" : count + " " + (patch.containsKey(DataComponents.CUSTOM_NAME) ? getHoverName() : item); }
}
