/*
 * Tests the mod's event handlers end to end by posting, on a game bus, the events the game would
 * and then reading back entities, effects, names and chat. ModLoader builds the bus once for the
 * whole class. Each test gets its own level, player and two tamed horses, because JUnit makes a
 * new instance per test method. The helpers set the inputs and then post one event each: game time
 * before a feed, position before a tick, and inventory slots before a potion.
 */
package net.mcreator.fasthorse;

import static example.ExampleMain.speed;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import example.ExampleMain;
import example.ModLoader;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each test loads the mod as the host does and posts events on its bus. */
class FastHorseTest {
    static IEventBus bus;
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * Both horses come from ExampleMain.horse, tamed with speed 0.3 and jump 0.7, and stand 3
     * blocks apart on x; the breeding tests add others at x 5 and 13.
     */
    final AbstractHorse horse = ExampleMain.horse(level, 0);
    final AbstractHorse other = ExampleMain.horse(level, 3);

    @BeforeAll
    static void load() throws Exception {
        bus = ModLoader.load();
    }

    {
        // This runs after the field initializers above, so the level holds horse, other and then
        // the player, which puts the player in the level that broadcasts reach.
        level.addFreshEntity(player);
    }

    /**
     * Returns true when a handler canceled the event; the stack is a fresh single item, so the
     * player's inventory is untouched.
     */
    boolean interact(Player who, Item item, Entity target) {
        return bus.post(new PlayerInteractEvent.EntityInteract(who, new ItemStack(item), target)).isCanceled();
    }

    /**
     * Game time is set first because pairing depends on the tick gap; the result counts all foals
     * so far, so a new foal shows as a rise by one.
     */
    int feed(AbstractHorse target, long time) {
        level.setGameTime(time);
        interact(player, Items.GOLDEN_APPLE, target);
        return foals().size();
    }

    /**
     * Parents keep the default age 0, so only newborns with a negative age are counted.
     */
    List<AbstractHorse> foals() {
        return level.getAllEntities().stream().filter(e -> e instanceof AbstractHorse h && h.getAge() < 0)
                .map(AbstractHorse.class::cast).toList();
    }

    void tick(Player who, double x) {
        who.setPos(x, 64, 0);
        bus.post(new PlayerTickEvent.Pre(who));
    }

    /**
     * Slot 1 is used so that slot 0 stays free for the bottle; the effect is not ambient and is
     * visible.
     */
    boolean drink(Player who, int duration, int amplifier, MobEffects effect) {
        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS,
                new PotionContents(List.of(new MobEffectInstance(effect, duration, amplifier, false, true))));
        who.getInventory().setItem(1, potion);
        return bus.post(new PlayerInteractEvent.RightClickItem(who, potion)).isCanceled();
    }

    static List<String> chat(Player who) {
        return who.getMessages().stream().map(Component::getString).toList();
    }

    @Test
    void twoGoldenApplesBreedAFoal() {
        // A second player checks that the birth line reaches everyone in the level, not only the
        // feeder.
        ServerPlayer bystander = new ServerPlayer(level);
        level.addFreshEntity(bystander);
        assertEquals(0, feed(horse, 0));
        // A gap of 200 ticks is still in time; the next test shows that 201 is not.
        assertEquals(1, feed(other, 200));
        AbstractHorse foal = foals().get(0);
        // The foal appears at the horse fed second.
        assertEquals(other.position().x, foal.position().x);
        assertEquals(-24000, foal.getAge());
        assertTrue(foal.isTamed());
        // Speed is the geometric mean of both parents' 0.3 and each raised by half to 0.45, that
        // is sqrt(0.3 × 0.45) ≈ 0.367423; jump likewise gives sqrt(1.05) ≈ 1.024695.
        assertEquals(Math.pow(0.3 * 0.3 * 0.45 * 0.45, 0.25), foal.getAttributeBaseValue(Attributes.MOVEMENT_SPEED));
        assertEquals(Math.pow(0.7 * 0.7 * 1.5 * 1.5, 0.25), foal.getAttributeBaseValue(Attributes.JUMP_STRENGTH));
        // Each value is multiplied by 10000 and its fraction dropped: 3674.23 gives 3674 and
        // 10246.95 gives 10246, where rounding would give 10247.
        assertEquals("3674,10246", foal.getCustomName().getString());
        assertTrue(foal.isCustomNameVisible());
        // 1200 ticks is one minute at 20 ticks a second.
        assertEquals(1200, foal.getEffect(MobEffects.GLOWING).getDuration());
        String line = "§7[賈維斯] 優良品種誕生（幾何平均 GM 模型）！數據已登錄：3674,10246";
        assertEquals(List.of(line), chat(player));
        assertEquals(List.of(line), chat(bystander));
    }

    @Test
    void aFeedOutOfLimitsBecomesTheNewFirstParent() {
        AbstractHorse far = ExampleMain.horse(level, 13);
        feed(horse, 0);
        // 201 ticks is one too late, so other becomes the first parent, and horse pairs with it 9
        // ticks later at 210.
        assertEquals(0, feed(other, 201));
        assertEquals(1, feed(horse, 210));
        feed(horse, 1000);
        // far is 13 blocks from horse, out of range, so it replaces horse as the first parent;
        // other is 10 blocks from far and pairs with it.
        assertEquals(1, feed(far, 1010));
        assertEquals(2, feed(other, 1020));
        feed(other, 2000);
        // Feeding the same horse twice breeds nothing.
        assertEquals(2, feed(other, 2010));
        assertEquals(3, feed(horse, 2020));
        assertEquals(3, feed(horse, 2030), "a third apple starts a new pair");
        assertEquals(4, feed(other, 2040));
    }

    @Test
    void onlyAGoldenAppleOnATamedHorseCounts() {
        AbstractHorse wild = ExampleMain.horse(level, 5);
        wild.setTamed(false);
        feed(horse, 0);
        assertEquals(0, feed(wild, 10));
        // The untamed horse is ignored, so horse from tick 0 is still waiting when other is fed.
        assertEquals(1, feed(other, 20), "an untamed horse does not reset the pairing");
        feed(wild, 30);
        assertEquals(1, feed(horse, 40), "an untamed horse does not start one");
        // A plain apple is ignored, so horse, fed at 40 and again at 50, stays the waiting parent,
        // and other completes the pair at 60.
        interact(player, Items.APPLE, other);
        assertEquals(1, feed(horse, 50));
        assertEquals(2, feed(other, 60));
    }

    @Test
    void aWritableBookNamesTheHorseAfterItsStats() {
        assertTrue(interact(player, Items.WRITABLE_BOOK, horse));
        // 0.3 and 0.7 are the base values ExampleMain.horse sets, shown with four decimals.
        assertEquals("速:0.3000 | 跳:0.7000 | 命:20", horse.getCustomName().getString());
        assertTrue(horse.isCustomNameVisible());
        assertEquals(List.of("§7[賈維斯] 掃描成功！馬匹名稱已更新為數據面板。"), chat(player));
        assertFalse(interact(player, Items.APPLE, other));
        assertNull(other.getCustomName());
    }

    @Test
    void anAppleGivesABurstWhileRidingAndMoving() {
        player.getInventory().setItem(0, new ItemStack(Items.APPLE, 5));
        player.startRiding(horse);
        // The first tick only gives a starting position; a 0.5-block move by the next tick uses
        // one apple for 300 ticks (15 s) of Speed, with amplifier 3 on the horse and 0 on the
        // rider.
        tick(player, 0);
        tick(player, 0.5);
        assertEquals("300 ticks, amplifier 3", speed(horse));
        assertEquals("300 ticks, amplifier 0", speed(player));
        assertEquals(4, player.getInventory().getItem(0).getCount());
        assertEquals(List.of("§7[賈維斯] 燃料注入！自動消耗蘋果，獲得 15 秒極速推進！"), chat(player));
    }

    @Test
    void noAppleIsUsedOnTheFirstTickStandingOrAlreadyFast() {
        player.getInventory().setItem(0, new ItemStack(Items.APPLE, 5));
        player.startRiding(horse);
        tick(player, 5);
        // Moving 0.03 blocks between ticks counts as standing still.
        tick(player, 5.03);
        assertEquals("none", speed(horse));
        horse.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 0, false, false));
        // The horse already has Speed, so the 4.97-block move uses no apple and keeps the 50-tick
        // effect.
        tick(player, 10);
        assertEquals("50 ticks, amplifier 0", speed(horse));
        assertEquals(5, player.getInventory().getItem(0).getCount());
        player.setCreative(true);
        horse.removeEffect(MobEffects.SPEED);
        // In creative mode the burst comes without taking an apple.
        tick(player, 15);
        assertEquals("300 ticks, amplifier 3", speed(horse));
        assertEquals(5, player.getInventory().getItem(0).getCount());
    }

    @Test
    void fallDistanceIsClearedOnlyWhileTheHorseHasSpeed() {
        player.startRiding(horse);
        horse.fallDistance = player.fallDistance = 4;
        tick(player, 0);
        // Without Speed on the horse, neither fall distance is touched.
        assertEquals(4, horse.fallDistance);
        assertEquals(4, player.fallDistance);
        horse.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 0, false, false));
        tick(player, 0);
        assertEquals(0, horse.fallDistance);
        assertEquals(0, player.fallDistance);
    }

    @Test
    void dismountingClearsSpeed() {
        horse.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 0, false, false));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 0, false, false));
        // true means mounting and false dismounting; only dismounting removes Speed from both
        // horse and rider.
        bus.post(new EntityMountEvent(player, horse, true));
        assertEquals("50 ticks, amplifier 0", speed(horse));
        bus.post(new EntityMountEvent(player, horse, false));
        assertEquals("none", speed(horse));
        assertEquals("none", speed(player));
    }

    @Test
    void aSpeedPotionOnHorsebackGoesToTheHorse() {
        player.startRiding(horse);
        assertTrue(drink(player, 3600, 0, MobEffects.SPEED));
        // The drink is canceled and handled by the mod: amplifier 0 becomes 11 on the horse, the
        // rider keeps 0, and both get the potion's duration.
        assertEquals("3600 ticks, amplifier 11", speed(horse));
        assertEquals("3600 ticks, amplifier 0", speed(player));
        assertTrue(player.getInventory().getItem(1).isEmpty());
        assertSame(Items.GLASS_BOTTLE, player.getInventory().getItem(0).getItem());
        // The stub's addEffect replaces any earlier Speed, so each drink alone decides what is
        // read back.
        drink(player, 9600, 0, MobEffects.SPEED);
        assertEquals("9600 ticks, amplifier 11", speed(horse));
        assertEquals("9600 ticks, amplifier 0", speed(player));
        drink(player, 3600, 1, MobEffects.SPEED);
        // Amplifier 1 becomes 35 on the horse.
        assertEquals("3600 ticks, amplifier 35", speed(horse));
        player.setCreative(true);
        drink(player, 3600, 0, MobEffects.SPEED);
        // In creative mode the potion stays in slot 1.
        assertSame(Items.POTION, player.getInventory().getItem(1).getItem());
    }

    @Test
    void otherPotionsOrNoHorseLeaveTheEventAlone() {
        player.startRiding(horse);
        // A potion without Speed, or Speed with no vehicle, is left uncanceled, and the stub
        // applies no potion itself, so the player gets no Speed.
        assertFalse(drink(player, 3600, 0, MobEffects.GLOWING));
        player.stopRiding();
        assertFalse(drink(player, 3600, 0, MobEffects.SPEED));
        assertEquals("none", speed(player));
    }

    @Test
    void clientSideEventsAreIgnored() {
        Level client = new Level(true);
        Player local = new Player(client);
        // mount lives in the server level while local is in a client level, so every expectation
        // below rests on the rider's side: no foal, name, burst, potion or Speed removal.
        AbstractHorse mount = ExampleMain.horse(level, 0);
        local.getInventory().setItem(0, new ItemStack(Items.APPLE, 5));
        local.startRiding(mount);
        interact(local, Items.GOLDEN_APPLE, mount);
        interact(local, Items.GOLDEN_APPLE, horse);
        assertFalse(interact(local, Items.WRITABLE_BOOK, mount));
        tick(local, 0);
        tick(local, 1);
        assertFalse(drink(local, 3600, 0, MobEffects.SPEED));
        assertEquals("none", speed(mount));
        mount.addEffect(new MobEffectInstance(MobEffects.SPEED, 50, 0, false, false));
        bus.post(new EntityMountEvent(local, mount, false));
        assertEquals("50 ticks, amplifier 0", speed(mount));
        assertEquals(5, local.getInventory().getItem(0).getCount());
        assertEquals(List.of(), foals());
        assertNull(mount.getCustomName());
    }

    @Test
    void debugReachesOnlyTheGivenLevel() {
        ServerPlayer elsewhere = new ServerPlayer(new ServerLevel());
        Debug.broadcast(level, "hi");
        // A null target must be ignored without throwing.
        Debug.debugMsg(null, "nobody");
        assertEquals(List.of("§7[賈維斯] hi"), chat(player));
        // elsewhere belongs to another level and is never added to it, so it receives nothing.
        assertEquals(List.of(), chat(elsewhere));
    }
}
