package com.renretra.neatfold;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

/**
 * Neatfold, the server half: the client sort packet plus the "/sort" command
 * fallback, both running the same sorter against whatever container the player
 * has open.
 */
public final class Neatfold implements ModInitializer {

    public static final String ID = "neatfold";

    /** Fewest slots a non-player container needs before it is sorted. */
    private static final int SMALLEST = 18;

    /** Bit 62 of the lock mask: the packet only carries the locks. */
    public static final long LOCKS_ONLY = 1L << 62;

    /** Entity tags are strings, the mask goes across in hex. */
    private static final String LOCK_TAG = "neatfold.locks.";
    private static final Map<UUID, Long> LOCKS = new HashMap<>();

    /** Blocks each way searched by stackNearby. */
    public static int quickStackRange = 6;

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.serverboundPlay().register(Sort.TYPE, Sort.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(Sort.TYPE, (payload, context) -> {
            // The client sends its locks along with every packet.
            setLocks(context.player(), payload.locks());
            // Tested on the raw payload, since setLocks strips bit 62 before storing. The
            // store/own/byName flags pick the action: store with own quick stacks nearby, store
            // alone deposits, store with byName restocks, and no store sorts.
            if ((payload.locks() & LOCKS_ONLY) != 0) {
                // The lock key alone: a lock moved, nothing else.
            } else if (payload.store() && payload.own()) {
                stackNearby(context.player());
            } else if (payload.store() && !payload.byName()) {
                store(context.player());
            } else if (payload.store()) {
                take(context.player());
            } else {
                sort(context.player(), payload.own(), payload.byName(), payload.bulk());
            }
        });
        CommandRegistrationCallback.EVENT.register((CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext, Commands.CommandSelection environment) -> {
            var sort = Commands.literal("sort")
                .executes(c -> sortBy(c.getSource().getPlayerOrException(), "") ? 1 : 0);
            sort.then(Commands.literal("undo").executes(c -> {
                boolean done = undo(c.getSource().getPlayerOrException());
                c.getSource().sendSuccess(
                    () -> Component.literal(done ? "Sort undone." : "Nothing to undo: no sort here yet, or things moved since."), false);
                return done ? 1 : 0;
            }));
            for (String how : new String[] { "name", "fullest", "rarity", "worn", "tools", "potions", "food", "blocks", "enchanted", "light" }) {
                sort.then(Commands.literal(how)
                    .executes(c -> sortBy(c.getSource().getPlayerOrException(), how) ? 1 : 0));
            }
            dispatcher.register(sort);
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> server.getPlayerList().getPlayers().forEach(Neatfold::refill));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Dropping the tracking on disconnect keeps a stale record from a previous session
            // from triggering a refill.
            HELD.remove(handler.player.getUUID());
            HELD_OFF.remove(handler.player.getUUID());
            LOCKS.remove(handler.player.getUUID());
        });
    }

    // ----- slot locks -----

    /** The player's slot lock mask, read once from its entity tag and cached. */
    public static long locks(Player player) {
        // The tag is parsed once per UUID; later calls read the cache.
        return LOCKS.computeIfAbsent(player.getUUID(), u -> {
            for (String t : player.entityTags()) {
                if (t.startsWith(LOCK_TAG)) return Long.parseLong(t.substring(LOCK_TAG.length()), 16);
            }
            return 0L;
        });
    }

    public static void setLocks(Player player, long mask) {
        // Keeps bits 0-35, one per inventory slot, so the LOCKS_ONLY flag at bit 62 and any higher
        // bits are never stored or written into the tag.
        mask &= (1L << 36) - 1;
        // Unchanged masks return early, so the tag is not rewritten on every packet.
        if (mask == locks(player)) return;
        // Iterates a copy because removeTag changes the tag set being looped over.
        for (String t : new ArrayList<>(player.entityTags())) {
            if (t.startsWith(LOCK_TAG)) player.removeTag(t);
        }
        // An empty mask leaves no tag, which locks() reads back as 0.
        if (mask != 0) player.addTag(LOCK_TAG + Long.toHexString(mask));
        LOCKS.put(player.getUUID(), mask);
    }

    public static boolean locked(Player player, int slot) {
        // Armor, off hand and other out-of-range slots are never locked.
        return slot >= 0 && slot < 36 && ((locks(player) >> slot) & 1) != 0;
    }

    // ----- quick stack to nearby containers -----

    /**
     * Moves unlocked main inventory stacks (not the hotbar) into containers
     * within quickStackRange that already hold the same item. Hoppers and
     * containers under 9 slots are skipped. Returns the count moved.
     */
    public static int stackNearby(ServerPlayer player) {
        if (player.isSpectator()) return 0;
        var level = player.level();
        var inv = player.getInventory();
        int r = quickStackRange, moved = 0, into = 0;
        BlockPos at = player.blockPosition();
        // With a range of 6 this scans 13 x 13 x 13 = 2197 positions.
        for (BlockPos pos : BlockPos.betweenClosed(at.offset(-r, -r, -r), at.offset(r, r, r))) {
            if (!(level.getBlockEntity(pos) instanceof BaseContainerBlockEntity box)) continue;
            // Containers under 9 slots and hoppers are skipped, as are those the player may not
            // open.
            if (box.getContainerSize() < 9 || !box.canOpen(player) || box instanceof net.minecraft.world.level.block.entity.HopperBlockEntity) continue;
            int before = moved;
            // Slots 9-35 only: the hotbar never leaves.
            for (int i = 9; i < 36; i++) {
                ItemStack stack = inv.getItem(i);
                if (stack.isEmpty() || locked(player, i)) continue;
                boolean holds = false;
                // Only containers already holding the same item and components are touched.
                for (int j = 0; j < box.getContainerSize() && !holds; j++)
                    holds = ItemStack.isSameItemSameComponents(box.getItem(j), stack);
                if (!holds) continue;
                // Matching stacks first, then empty slots.
                for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
                    for (int j = 0; j < box.getContainerSize() && !stack.isEmpty(); j++) {
                        ItemStack there = box.getItem(j);
                        if (pass == 0 && ItemStack.isSameItemSameComponents(there, stack) && box.canPlaceItem(j, stack)) {
                            // For example, carrying 40 with 50 of 64 already there gives min(40,
                            // 64 - 50) = 14.
                            int n = Math.min(stack.getCount(), Math.min(there.getMaxStackSize(), box.getMaxStackSize()) - there.getCount());
                            if (n > 0) {
                                there.grow(n);
                                stack.shrink(n);
                                moved += n;
                            }
                        } else if (pass == 1 && there.isEmpty() && box.canPlaceItem(j, stack)) {
                            // An empty slot takes at most the container's own stack cap.
                            int n = Math.min(stack.getCount(), box.getMaxStackSize());
                            box.setItem(j, stack.split(n));
                            moved += n;
                        }
                    }
                }
            }
            // A container is counted and marked once, and only if it received something.
            if (moved > before) {
                into++;
                box.setChanged();
                level.sendParticles(net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 4, 0.3, 0.1, 0.3, 0.0);
            }
        }
        // Push the changed inventory to the client.
        inv.setChanged();
        player.containerMenu.broadcastChanges();
        // With true the message goes to the action bar, not chat.
        player.sendSystemMessage(Component.literal(moved == 0
            ? "Nothing to stack: no container nearby holds what you carry"
            : "Stacked " + moved + " item" + (moved == 1 ? "" : "s") + " into "
                + into + " container" + (into == 1 ? "" : "s"))
            .withStyle(moved == 0 ? net.minecraft.ChatFormatting.GRAY : net.minecraft.ChatFormatting.GREEN), true);
        if (moved > 0) level.playSound(null, at,
            net.minecraft.sounds.SoundEvents.BUNDLE_INSERT, net.minecraft.sounds.SoundSource.PLAYERS, 0.8f, 1.0f);
        return moved;
    }

    // ----- refill: restock a hand when its stack runs out -----

    private record Held(int slot, Item item, int count) {}
    private static final Map<UUID, Held> HELD = new HashMap<>();
    /** The same tracking for the off hand. */
    private static final Map<UUID, Held> HELD_OFF = new HashMap<>();

    public static void refill(ServerPlayer player) {
        // The selected hotbar slot is the main hand; 40 is the off hand.
        refill(player, player.getInventory().getSelectedSlot(), HELD);
        refill(player, 40, HELD_OFF);
    }

    /**
     * When the slot held a single item last tick and is empty now, moves the
     * first unlocked stack of the same item into it.
     */
    private static void refill(ServerPlayer player, int slot, Map<UUID, Held> held) {
        Inventory inv = player.getInventory();
        ItemStack now = inv.getItem(slot);
        // The state is recorded every tick before any check. A refill happens only when the same
        // slot held exactly one item last tick and is empty now, so switching the selected slot
        // never triggers one.
        Held before = held.put(player.getUUID(),
            new Held(slot, now.isEmpty() ? null : now.getItem(), now.getCount()));
        if (!now.isEmpty() || before == null || before.slot != slot || before.item == null
            || before.count != 1 || player.isSpectator()) {
            return;
        }
        // Main inventory first, then the hotbar.
        for (int n = 0; n < 36; n++) {
            // Visits 9..35 and then 0..8: n=0 gives 9, n=26 gives 35, n=27 gives 0, n=35 gives 8.
            int i = (n + 9) % 36;
            if (i == slot || locked(player, i)) continue;
            // Matches on the item alone, not its components, so a differently enchanted or named
            // stack can be pulled in.
            if (inv.getItem(i).is(before.item)) {
                inv.setItem(slot, inv.removeItemNoUpdate(i));
                // The record now holds the refilled stack, so the next tick compares against it.
                held.put(player.getUUID(), new Held(slot, before.item, inv.getItem(slot).getCount()));
                return;
            }
        }
    }

    // ----- sort orders for the "/sort" command -----

    /** Sorts the player's own inventory by the named order; any other name sorts by item id. */
    public static boolean sortBy(Player player, String how) {
        // Least durability left comes first, for example 250 max with 200 damage gives 50. Items
        // that cannot be damaged sort last.
        if (how.equals("worn")) return sort(player, true, java.util.Comparator.<ItemStack>comparingInt(
            s -> s.isDamageableItem() ? s.getMaxDamage() - s.getDamageValue() : Integer.MAX_VALUE));
        if (how.equals("tools")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.isDamageableItem() ? 0 : 1));
        if (how.equals("potions")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.has(DataComponents.POTION_CONTENTS) ? 0 : 1));
        if (how.equals("light")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.getItem() instanceof net.minecraft.world.item.BlockItem b
                && b.getBlock().defaultBlockState().getLightEmission() > 0 ? 0 : 1));
        if (how.equals("food")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.has(DataComponents.FOOD) ? 0 : 1));
        if (how.equals("blocks")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.getItem() instanceof net.minecraft.world.item.BlockItem ? 0 : 1));
        if (how.equals("enchanted")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> s.isEnchanted() ? 0 : 1));
        // The negated ordinal puts higher rarity first.
        if (how.equals("rarity")) return sort(player, true,
            java.util.Comparator.<ItemStack>comparingInt(s -> -s.getRarity().ordinal()));
        // Any other name, including plain /sort, sorts by item id.
        return sort(player, true, how.equals("name"), how.equals("fullest"));
    }

    /**
     * The sortable slots of whatever the player is looking at. For the player's
     * own inventory that is the 27 storage slots, skipping the hotbar, armor,
     * and offhand. Otherwise the largest non-player container in the menu, if
     * it qualifies; an empty list when nothing can be sorted.
     */
    public static List<Slot> slots(Player player, AbstractContainerMenu menu, boolean own) {
        if (own) {
            List<Slot> out = new ArrayList<>();
            for (Slot slot : menu.slots) {
                if (slot.container instanceof Inventory && slot.getContainerSlot() >= 9 && slot.getContainerSlot() < 36) {
                    out.add(slot);
                }
            }
            // Anything other than exactly 27 storage slots means the menu does not show the whole
            // inventory, so nothing is sorted.
            return out.size() == 27 ? out : List.of();
        }
        // Only the plain chest menu is trusted, not its subclasses.
        if (menu instanceof ChestMenu && menu.getClass() != ChestMenu.class) return List.of();
        // Groups by container instance, not by equals, so two distinct containers never merge into
        // one group.
        Map<Container, List<Slot>> groups = new IdentityHashMap<>();
        for (Slot slot : menu.slots) {
            if (!(slot.container instanceof Inventory)) {
                groups.computeIfAbsent(slot.container, c -> new ArrayList<>()).add(slot);
            }
        }
        List<Slot> out = List.of();
        for (List<Slot> group : groups.values()) {
            // The largest group wins; on a tie, strict > keeps the first one found.
            if (group.size() > out.size()) out = group;
        }
        // The container must show all of its slots in the menu.
        if (!out.isEmpty() && out.get(0).container.getContainerSize() > out.size()) return List.of();
        // Every slot must accept an ordinary item and let the player take from it.
        ItemStack probe = new ItemStack(net.minecraft.world.item.Items.STONE);
        // With SMALLEST at 18, a 27-slot chest qualifies, while 9-slot and smaller containers do
        // not.
        return out.size() >= SMALLEST && out.stream().allMatch(s -> s.mayPlace(probe) && s.mayPickup(player)) ? out : List.of();
    }

    /** Sort in place by kind. Returns false if it could not. */
    public static boolean sort(Player player, boolean own) {
        return sort(player, own, false);
    }

    public static boolean sort(Player player, boolean own, boolean byName) {
        return sort(player, own, byName, false);
    }

    public static boolean sort(Player player, boolean own, boolean byName, boolean bulk) {
        return sort(player, own,
            bulk ? java.util.Comparator.<ItemStack>comparingInt(s -> -s.getCount()) :
            byName ? java.util.Comparator.<ItemStack, String>comparing(s -> s.getHoverName().getString().toLowerCase(java.util.Locale.ROOT)) :
            java.util.Comparator.<ItemStack>comparingInt(s -> BuiltInRegistries.ITEM.getId(s.getItem())));
    }

    public static boolean sort(Player player, boolean own, java.util.Comparator<ItemStack> first) {
        AbstractContainerMenu menu = player.containerMenu;
        // Refuses while the cursor holds a stack, so no item is left outside the slots being
        // rearranged.
        if (!menu.stillValid(player) || !menu.getCarried().isEmpty()) return false;
        List<Slot> slots = slots(player, menu, own);
        // Locked slots are removed after the 27-slot check, so they keep their items and position
        // while the rest are laid out around them.
        if (own) slots = slots.stream().filter(s -> !locked(player, s.getContainerSlot())).toList();
        if (slots.isEmpty()) return false;

        // Gather the contents into a fresh list first, merging partial stacks,
        // then lay them back out.
        List<ItemStack> stacks = new ArrayList<>();
        for (Slot slot : slots) {
            ItemStack stack = slot.getItem();
            if (stack.isEmpty()) continue;
            // Merge limit per slot. For example, an item that stacks to 64 in a slot capped at 16
            // merges only up to 16.
            int limit = Math.min(stack.getMaxStackSize(), slot.getMaxStackSize(stack));
            for (ItemStack kept : stacks) {
                if (stack.isEmpty()) break;
                if (kept.getCount() < limit && ItemStack.isSameItemSameComponents(kept, stack)) {
                    int move = Math.min(limit - kept.getCount(), stack.getCount());
                    kept.grow(move);
                    // Builds a new stack instead of shrinking, so the slot contents stay untouched
                    // until the layout below; the before snapshot still sees the original items.
                    stack = stack.copyWithCount(stack.getCount() - move);
                }
            }
            if (!stack.isEmpty()) stacks.add(stack.copy());
        }
        // The tie-breakers give a fixed order: item id, then components text, then the larger
        // count first.
        stacks.sort(first
            .thenComparingInt(s -> BuiltInRegistries.ITEM.getId(s.getItem()))
            .thenComparing(s -> s.getComponentsPatch().toString())
            .thenComparing(java.util.Comparator.<ItemStack>comparingInt(ItemStack::getCount).reversed()));

        List<ItemStack> before = new ArrayList<>();
        for (Slot slot : slots) before.add(slot.getItem().copy());
        for (int i = 0; i < slots.size(); i++) {
            // Merging never makes more stacks than there were filled slots, so the list always
            // fits; slots past its end are cleared.
            slots.get(i).set(i < stacks.size() ? stacks.get(i) : ItemStack.EMPTY);
        }
        List<ItemStack> after = new ArrayList<>();
        for (Slot slot : slots) after.add(slot.getItem().copy());
        // Only the latest sort per player is kept; a new sort replaces it.
        UNDO.put(player.getUUID(), new Undo(slots.get(0).container, slots, before, after));
        menu.broadcastChanges();
        return true;
    }

    // ----- undo -----

    /** One sort's worth of everything it moved. */
    private record Undo(Container container, List<Slot> slots, List<ItemStack> before, List<ItemStack> after) {}

    private static final Map<UUID, Undo> UNDO = new HashMap<>();

    /**
     * Put the last sort back, but only while the sorted container is still open
     * and every sorted slot still holds what the sort left there.
     */
    public static boolean undo(Player player) {
        Undo u = UNDO.get(player.getUUID());
        if (u == null || !player.containerMenu.getCarried().isEmpty()) return false;
        // The player's own inventory always counts as open.
        boolean open = u.container instanceof Inventory
            || player.containerMenu.slots.stream().anyMatch(s -> s.container == u.container);
        if (!open) return false;
        for (int i = 0; i < u.slots.size(); i++) {
            // Any change to a sorted slot since the sort blocks the undo.
            if (!ItemStack.matches(u.slots.get(i).getItem(), u.after.get(i))) return false;
        }
        for (int i = 0; i < u.slots.size(); i++) u.slots.get(i).set(u.before.get(i).copy());
        UNDO.remove(player.getUUID());
        player.containerMenu.broadcastChanges();
        return true;
    }

    /**
     * Quick deposit: moves every unlocked inventory stack whose item the open
     * container already holds into it. Returns the count moved.
     */
    public static int store(Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (!menu.stillValid(player) || !menu.getCarried().isEmpty()) return 0;
        List<Slot> chest = slots(player, menu, false), own = slots(player, menu, true);
        if (chest.isEmpty() || own.isEmpty()) return 0;
        int moved = 0;
        for (Slot from : own) {
            ItemStack s = from.getItem();
            // Locked slots never leave the inventory, not even when the chest
            // holds a match.
            if (s.isEmpty() || locked(player, from.getContainerSlot())) continue;
            // Only items the container already holds are deposited.
            if (chest.stream().noneMatch(c -> ItemStack.isSameItemSameComponents(c.getItem(), s))) continue;
            // Matching stacks first, only then empty slots, so deposits pack.
            int before = s.getCount();
            for (int pass = 0; pass < 2 && !s.isEmpty(); pass++) {
                for (Slot to : chest) {
                    if (s.isEmpty()) break;
                    ItemStack t = to.getItem();
                    if (pass == 0 ? !ItemStack.isSameItemSameComponents(t, s) : !t.isEmpty()) continue;
                    if (pass == 1) {
                        // An empty slot receives up to that slot's limit for this item.
                        to.set(s.split(Math.min(s.getCount(), to.getMaxStackSize(s))));
                        continue;
                    }
                    // Free room is the smaller of the item's and the slot's cap, minus what is
                    // there.
                    int space = Math.min(t.getMaxStackSize(), to.getMaxStackSize(t)) - t.getCount();
                    int move = Math.min(s.getCount(), space);
                    if (move <= 0) continue;
                    t.grow(move);
                    s.shrink(move);
                    to.setChanged();
                }
            }
            // Counts what left this slot over both passes.
            moved += before - s.getCount();
            from.setChanged();
        }
        menu.broadcastChanges();
        return moved;
    }

    /**
     * Restock: moves container stacks whose item the player already carries
     * into the inventory, topping up matching stacks first, then empty unlocked
     * main inventory slots. Returns the count moved.
     */
    public static int take(Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (!menu.stillValid(player) || !menu.getCarried().isEmpty()) return 0;
        List<Slot> chest = slots(player, menu, false);
        // Hotbar and main inventory slots, not armor or the off hand.
        List<Slot> mine = menu.slots.stream()
            .filter(s -> s.container instanceof Inventory && s.getContainerSlot() < 36)
            .toList();
        if (chest.isEmpty() || mine.isEmpty()) return 0;
        int moved = 0;
        for (Slot from : chest) {
            ItemStack s = from.getItem();
            // Only items the player already carries, in any of slots 0-35, are taken.
            if (s.isEmpty() || mine.stream().noneMatch(m -> ItemStack.isSameItemSameComponents(m.getItem(), s))) continue;
            int before = s.getCount();
            for (int pass = 0; pass < 2 && !s.isEmpty(); pass++) {
                for (Slot to : mine) {
                    if (s.isEmpty()) break;
                    ItemStack t = to.getItem();
                    // By operator precedence the hotbar and lock checks belong only to the
                    // empty-slot pass, so topping up a matching stack may still fill hotbar and
                    // locked slots.
                    if (pass == 0 ? !ItemStack.isSameItemSameComponents(t, s) : !t.isEmpty()
                        || to.getContainerSlot() < 9 || locked(player, to.getContainerSlot())) continue;
                    if (pass == 1) {
                        to.set(s.split(Math.min(s.getCount(), to.getMaxStackSize(s))));
                        continue;
                    }
                    int space = Math.min(t.getMaxStackSize(), to.getMaxStackSize(t)) - t.getCount();
                    int move = Math.min(s.getCount(), space);
                    if (move <= 0) continue;
                    t.grow(move);
                    s.shrink(move);
                    to.setChanged();
                }
            }
            moved += before - s.getCount();
            from.setChanged();
        }
        menu.broadcastChanges();
        return moved;
    }

    public record Sort(boolean own, boolean byName, boolean store, boolean bulk, long locks) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Sort> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(ID, "sort"));
        /**
         * The writer and the reader must keep the same order: four booleans, then the long.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Sort> CODEC = StreamCodec.of(
            (buf, s) -> { buf.writeBoolean(s.own); buf.writeBoolean(s.byName); buf.writeBoolean(s.store); buf.writeBoolean(s.bulk); buf.writeLong(s.locks); },
            buf -> new Sort(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readLong()));

        @Override
        public CustomPacketPayload.Type<Sort> type() {
            return TYPE;
        }
    }
}
