package com.renretra.neatfold;

import static com.renretra.neatfold.Game.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;

class SortButtonTest {
    @Test
    void chestSortButtonSortsTheChestOnTheServer() {
        var player = player();
        var chest = chest(player, 2, 27);
        chest.setItem(0, stack(Items.DIRT, 10));
        chest.setItem(3, stack(Items.STONE, 5));
        chest.setItem(7, stack(Items.DIRT, 60));
        chest.setItem(20, stack(Items.DIAMOND, 2));
        openChest(player, chest);
        clickSort(false);
        assertEquals("[2 diamond, 5 stone, 64 dirt, 6 dirt, -]", chest.items().subList(0, 5).toString());
    }
}
