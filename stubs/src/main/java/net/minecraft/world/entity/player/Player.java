// Stand-in for Minecraft's player: inventory, game mode, the chat lines sent to it and the items it drops.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final List<Component> messages = new ArrayList<>();
    private boolean creative;

    public Player(Level level) {
        super(null, level);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return messages;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /**
     * throwRandomly is ignored and the item gets no motion; Minecraft throws it from near eye
     * height with a velocity.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        ItemEntity item = new ItemEntity(level(), position().x, position().y, position().z, stack);
        if (level() instanceof ServerLevel serverLevel) serverLevel.addFreshEntity(item);
        return item;
    }
}
