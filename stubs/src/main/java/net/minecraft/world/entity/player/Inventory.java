// Stand-in for Minecraft's player inventory: 36 slots, 0 to 8 the hotbar; an empty slot holds an empty stack.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
