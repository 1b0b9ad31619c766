// Stand-in for NeoForge's events of a player using an item, on an entity or in the air.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge, which reads the stack from the player's hand, this stub stores a given stack
 * and tracks no hand.
 */
public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final ItemStack itemStack;

    protected PlayerInteractEvent(Player player, ItemStack itemStack) {
        this.player = player;
        this.itemStack = itemStack;
    }

    public Player getEntity() {
        return player;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final Entity target;

        public EntityInteract(Player player, ItemStack itemStack, Entity target) {
            super(player, itemStack);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickItem(Player player, ItemStack itemStack) {
            super(player, itemStack);
        }
    }
}
