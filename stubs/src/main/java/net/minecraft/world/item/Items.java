// Stand-in for Minecraft's item list: the items the mod uses, and AIR, which an empty stack holds.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item();
    public static final Item APPLE = new Item();
    public static final Item GOLDEN_APPLE = new Item();
    public static final Item WRITABLE_BOOK = new Item();
    public static final Item POTION = new Item();
    public static final Item GLASS_BOTTLE = new Item();
}
