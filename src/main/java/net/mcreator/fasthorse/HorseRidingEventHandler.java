/*
 * Gives boosts to ridden horses, on the server only. On each player tick, the rider's position is
 * compared with the one stored on the previous tick. If the horse moved sideways and has no Speed
 * effect, one apple from inventory slot 0 buys 300 ticks of Speed IV for the horse and a Speed
 * icon for the rider. While the horse has Speed, fall distance is reset for both. Dismounting
 * removes Speed from both. Right-clicking a Speed potion while riding gives a far stronger effect
 * in place of the normal drink.
 */
package net.mcreator.fasthorse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "fast_horse")
public class HorseRidingEventHandler {

    /**
     * Each player's position from the previous tick. It is written at the end of every
     * onPlayerTick, riding or not, so the first tick after mounting already has a previous
     * position.
     */
    private static final Map<UUID, Vec3> lastPlayerPositions = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        
        // 仅在服务器端处理事件
        if (player.level().isClientSide()) {
            return;
        }

        UUID playerId = player.getUUID();
        Vec3 currentPos = player.position();

        if (player.getVehicle() instanceof AbstractHorse horse) {
            // 判定移动：通过对比现在和上一 Tick 的位置来检查水平距离（XZ 平面）
            if (lastPlayerPositions.containsKey(playerId)) {
                Vec3 lastPos = lastPlayerPositions.get(playerId);
                double dx = currentPos.x - lastPos.x;
                double dz = currentPos.z - lastPos.z;
                // Only horizontal movement counts. A threshold of 0.001 is about 0.032 blocks per
                // tick: moving 0.03 in x gives 0.0009 and does not trigger.
                double distSq = (dx * dx) + (dz * dz);

                // 如果水平移动距离的平方大于 0.001，说明在动，且当前没有速度效果
                if (distSq > 0.001 && !horse.hasEffect(MobEffects.SPEED)) {
                    // 检查玩家第一个物品栏位是否有苹果
                    ItemStack slot0 = player.getInventory().getItem(0);
                    // Only slot 0 is checked, whichever item the player is holding.
                    if (slot0.getItem() == Items.APPLE) {
                        // 消耗 1 个苹果（创造模式除外）
                        if (!player.isCreative()) {
                            // In creative mode no apple is used, so the boost starts again on the
                            // next moving tick after Speed runs out.
                            slot0.shrink(1);
                        }
                        
                        // 赋予骑乘的马 300 刻数（15秒）的 4 阶速度（amplifier = 3）
                        horse.addEffect(new MobEffectInstance(MobEffects.SPEED, 300, 3, false, false));
                        // 赋予玩家速度效果（显示图标）
                        player.addEffect(new MobEffectInstance(MobEffects.SPEED, 300, 0, false, false, true));
                        
                        // 发送提示消息
                        try {
                            Debug.debugMsg(player, "燃料注入！自動消耗蘋果，獲得 15 秒極速推進！");
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            }
            
            // 冲刺期间（马有速度效果）不产生坠落伤害
            if (horse.hasEffect(MobEffects.SPEED)) {
                // This runs on every tick the effect lasts, so fall distance never builds up
                // during a boost.
                horse.fallDistance = 0;
                player.fallDistance = 0;
            }
        }
        
        // 更新地图记录位置
        lastPlayerPositions.put(playerId, currentPos);
    }

    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        // 当玩家从马上下来时 (isDismounting 为 true)，移除速度效果
        if (event.isDismounting() && event.getEntityMounting() instanceof Player player && event.getEntityBeingMounted() instanceof AbstractHorse horse) {
            if (!player.level().isClientSide()) {
                // Removes any Speed effect from both of them, including potion and apple boosts.
                horse.removeEffect(MobEffects.SPEED);
                player.removeEffect(MobEffects.SPEED);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        // 检查玩家是否正在骑乘一匹马
        if (player.getVehicle() instanceof AbstractHorse horse) {
            ItemStack itemStack = event.getItemStack();
            if (itemStack.getItem() == Items.POTION) {
                // A potion with no contents gives EMPTY, so the loop runs zero times and the click
                // goes ahead as usual.
                PotionContents contents = itemStack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
                for (MobEffectInstance effect : contents.getAllEffects()) {
                    if (effect.getEffect() == MobEffects.SPEED) {
                        int duration = effect.getAmplifier() > 0 ? 3600 : (effect.getDuration() > 4000 ? 9600 : 3600);
                        // Amplifier 35 means Speed level 36, and 11 means level 12.
                        int amp = effect.getAmplifier() > 0 ? 35 : 11;
                        
                        // 赋予骑乘的马速度效果
                        horse.addEffect(new MobEffectInstance(MobEffects.SPEED, duration, amp, false, false));
                        // 赋予玩家速度效果（显示图标）
                        player.addEffect(new MobEffectInstance(MobEffects.SPEED, duration, 0, false, false, true));
                        
                        if (!player.isCreative()) {
                            itemStack.shrink(1);
                            ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
                            // If the inventory cannot take the bottle, it is dropped at the player
                            // instead.
                            if (!player.addItem(bottle)) player.drop(bottle, false);
                        }
                        // Cancelling stops the normal drinking use from starting. The return ends
                        // the loop, so a potion with several Speed entries is only used once.
                        event.setCanceled(true);
                        return;
                    }
                }
            }
        }
    }
}
