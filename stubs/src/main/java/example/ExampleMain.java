// The example host: it loads the mod as FML does and plays one short scene through the game bus, posting events as the
// game would, then prints the chat lines the player received and what came back.
package example;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class ExampleMain {
    public static void main(String[] args) throws Exception {
        IEventBus bus = ModLoader.load();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        AbstractHorse mare = horse(level, 0);
        AbstractHorse stallion = horse(level, 3);

        bus.post(new PlayerInteractEvent.EntityInteract(player, new ItemStack(Items.GOLDEN_APPLE), mare));
        level.setGameTime(60);
        bus.post(new PlayerInteractEvent.EntityInteract(player, new ItemStack(Items.GOLDEN_APPLE), stallion));
        chat(player);
        AbstractHorse foal = (AbstractHorse) level.getAllEntities().get(3); // after the player and the two horses
        System.out.printf("Foal: \"%s\", speed %.5f, jump %.5f, age %d, tamed %b, glowing %d ticks%n",
                foal.getCustomName().getString(), foal.getAttributeBaseValue(Attributes.MOVEMENT_SPEED),
                foal.getAttributeBaseValue(Attributes.JUMP_STRENGTH), foal.getAge(), foal.isTamed(),
                foal.getEffect(MobEffects.GLOWING).getDuration());

        bus.post(new PlayerInteractEvent.EntityInteract(player, new ItemStack(Items.WRITABLE_BOOK), mare));
        chat(player);
        System.out.println("Scanned name: \"" + mare.getCustomName().getString() + "\"");

        player.getInventory().setItem(0, new ItemStack(Items.APPLE, 5));
        player.startRiding(mare);
        bus.post(new EntityMountEvent(player, mare, true));
        for (int tick = 1; tick <= 2; tick++) {
            player.setPos(tick * 0.5, 64, 0);
            // The host advances game time by one before each tick event, which Minecraft's server
            // does on its own every tick.
            level.setGameTime(level.getGameTime() + 1);
            bus.post(new PlayerTickEvent.Pre(player));
        }
        chat(player);
        printSpeed("After the apple burst", mare, player);
        System.out.println("Apples left in slot 0: " + player.getInventory().getItem(0).getCount());

        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS,
                new PotionContents(List.of(new MobEffectInstance(MobEffects.SPEED, 3600, 0, false, true))));
        player.getInventory().setItem(1, potion);
        bus.post(new PlayerInteractEvent.RightClickItem(player, potion));
        chat(player);
        printSpeed("After the swiftness potion", mare, player);
        System.out.println("Slot 1 now holds a glass bottle: " + (player.getInventory().getItem(1).getItem() == Items.GLASS_BOTTLE));

        bus.post(new EntityMountEvent(player, mare, false));
        player.stopRiding();
        printSpeed("After dismounting", mare, player);
    }

    /** A tamed horse at speed 0.3 and jump 0.7, added to the level at (x, 64, 0). */
    public static AbstractHorse horse(ServerLevel level, double x) {
        AbstractHorse horse = new AbstractHorse(EntityType.HORSE, level);
        horse.setTamed(true);
        horse.setPos(x, 64, 0);
        horse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
        horse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.7);
        level.addFreshEntity(horse);
        return horse;
    }

    private static void chat(Player player) {
        player.getMessages().forEach(line -> System.out.println("Chat: " + line.getString()));
        player.getMessages().clear();
    }

    private static void printSpeed(String when, LivingEntity horse, LivingEntity player) {
        System.out.println(when + ": horse Speed " + speed(horse) + "; player Speed " + speed(player));
    }

    public static String speed(LivingEntity entity) {
        MobEffectInstance effect = entity.getEffect(MobEffects.SPEED);
        return effect == null ? "none" : effect.getDuration() + " ticks, amplifier " + effect.getAmplifier();
    }
}
