/*
 * Breeds a foal when one player feeds golden apples to two different tamed horses within 200 game
 * ticks of each other and within 10 blocks (squared distance 100), on the server only. A static
 * map keyed by player UUID holds that player's last feeding. A feeding that fails the checks
 * replaces the record, and a feeding that passes removes it, so each foal needs a fresh pair of
 * feedings. The foal takes the second horse's type and position and gets speed and jump combined
 * from both parents' base values. It is named with those stats and announced through
 * Debug.broadcast.
 */
package net.mcreator.fasthorse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * 马匹交配事件处理器 (Horse Breeding Event Handler)
 * 功能：监听玩家使用金苹果喂食两匹马的事件，当两次喂食满足特定条件时，生成一匹遗传了双亲速度和跳跃能力的幼马
 */
@EventBusSubscriber(modid = "fast_horse") // 订阅事件总线，指定模组ID
public class HorseFeedEventHandler {
    // 存储每个玩家的交配数据，用于跟踪喂食的马匹和时间
    private static final Map<UUID, FeedData> playerFeedData = new HashMap<>();
    
    /**
     * 交配数据存储类：记录玩家的交配数据
     */
    private static class FeedData {
        /**
         * Compared with the second feeding's game time; a gap above 200 ticks sends the pair to
         * the else branch, which makes this feeding the new first one.
         */
        long time;                // 记录喂食的游戏时间
        /**
         * Where the first horse stood when it was fed; later movement is not tracked, so the
         * 10-block test uses this spot.
         */
        Vec3 location;            // 记录喂食时马的位置
        /**
         * Compared by reference on the second feeding, so feeding the same horse twice only
         * refreshes the record; its base attributes are read when the foal is made.
         */
        AbstractHorse horse;      // 记录被喂食的马匹实体
        
        /**
         * 构造函数：初始化交配数据
         */
        FeedData(long time, Vec3 location, AbstractHorse horse) {
            this.time = time;
            this.location = location;
            this.horse = horse;
        }
    }
    
    /**
     * 实体交互事件处理方法：当玩家与实体交互时触发
     * 专门处理玩家使用金苹果喂食马匹的逻辑
     */
    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        // The event's entity is the player doing the interaction; the horse comes from
        // event.getTarget().
        Player player = event.getEntity();          // 获取交互的玩家
        
        // 仅在服务器端处理事件
        if (!player.level().isClientSide() && event.getTarget() instanceof AbstractHorse targetHorse) {
            ItemStack itemStack = event.getItemStack();  // 获取玩家手持的物品
            
            // 检查马匹是否已驯服，未驯服的马无法交配
            if (!targetHorse.isTamed()) {
                // No path in this method cancels the event, so the game's own handling of the
                // click still runs, whether the horse is tamed or not.
                return;
            }
            
            // 检查是否是使用金苹果喂食（触发交配逻辑）
            if (itemStack.getItem() == Items.GOLDEN_APPLE) {
                // Records are per player, so a feeding can only pair with an earlier feeding by
                // the same player.
                UUID playerId = player.getUUID();           // 获取玩家唯一标识
                // Game time counts ticks at 20 per second, which is why 200 ticks stands for 10
                // seconds.
                long currentTime = player.level().getGameTime();  // 获取当前游戏时间
                // Stored in the new record when no foal is made, and used as the foal's spawn
                // point when one is.
                Vec3 currentLocation = targetHorse.position();  // 获取马匹当前位置
                
                // 检查玩家是否有之前的喂食记录
                if (playerFeedData.containsKey(playerId)) {
                    // Example: a first feeding at tick 1000 and a second at tick 1150, with the
                    // horses 8 blocks apart, gives timeDiff 150 and distSq 64, so a foal is made.
                    FeedData lastData = playerFeedData.get(playerId);  // 获取上次喂食记录
                    
                    // 计算时间差（10秒 = 200游戏刻）
                    long timeDiff = currentTime - lastData.time;
                    
                    // 计算位置距离（10格范围）
                    double distSq = lastData.location.distanceToSqr(currentLocation);
                    
                    // 检查是否满足生成幼马的条件：
                    // 1. 距离小于等于10格
                    // 2. 时间间隔小于等于10秒
                    // 3. 喂食了两匹不同的马
                    if (timeDiff <= 200 && distSq <= 100 && lastData.horse != targetHorse) {
                        // 清除该玩家的喂食记录
                        playerFeedData.remove(playerId);
                        
                        // 获取服务器级别实例
                        ServerLevel serverLevel = (ServerLevel) player.level();
                        
                        // 创建幼马 - 强制性幼马，年龄为负值，驯服
                        AbstractHorse babyHorse = (AbstractHorse) targetHorse.getType().create(serverLevel, EntitySpawnReason.BREEDING);
                        // The record is already removed, so if create returns null nothing spawns
                        // and the player must feed twice again.
                        if (babyHorse != null) {
                            // 设置幼马年龄为负值（24000 = 20分钟）
                            babyHorse.setAge(-24000);
                            // 设置幼马位置（在当前被喂食的马匹位置）
                            babyHorse.setPos(currentLocation.x, currentLocation.y, currentLocation.z);
                            // 驯服幼马，使玩家可以骑乘
                            babyHorse.setTamed(true);
                            
                            // 遗传属性计算 (几何平均同種遺傳模型)
                            // Base values ignore modifiers and active effects, so a boosted parent
                            // passes on its unboosted stats.
                            double p1Speed = lastData.horse.getAttributeBaseValue(Attributes.MOVEMENT_SPEED);
                            // The parents can be different equine types, but the foal always has
                            // the type of targetHorse, the second horse fed.
                            double p2Speed = targetHorse.getAttributeBaseValue(Attributes.MOVEMENT_SPEED);
                            double p1Jump = lastData.horse.getAttributeBaseValue(Attributes.JUMP_STRENGTH);
                            double p2Jump = targetHorse.getAttributeBaseValue(Attributes.JUMP_STRENGTH);
                            
                            // Each child value is the geometric mean of both parents and the
                            // constant counted twice, which pulls it toward 0.45 speed and 1.5
                            // jump. Example: parents at 0.3 speed give (0.3·0.3·0.2025)^0.25 ≈
                            // 0.3674, and parents at 0.7 jump give ≈ 1.0247. A parent at zero
                            // gives zero.
                            // 子代速度 = [(父速 * 母速) * 0.45^2]^(1/4)
                            double newSpeed = Math.pow(p1Speed * p2Speed * 0.45 * 0.45, 0.25);
                            // 子代跳跃 = [(父跳 * 母跳) * 1.5^2]^(1/4)
                            double newJump = Math.pow(p1Jump * p2Jump * 1.5 * 1.5, 0.25);
                            
                            // 明确设置子代的属性
                            if (babyHorse.getAttribute(Attributes.MOVEMENT_SPEED) != null) {
                                // If the foal lacks the attribute, the null check skips the setter
                                // and the foal keeps whatever value create gave it.
                                babyHorse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(newSpeed);
                            }
                            if (babyHorse.getAttribute(Attributes.JUMP_STRENGTH) != null) {
                                babyHorse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(newJump);
                            }
                            
                            // 使用特殊的数据代码来标记品种数据
                            // 格式: "10642,9881" (速度,跳跃)
                            // 使用逗号作为间隔，方便在阅读器界面进行区分
                            // This truncates rather than rounds, so 0.36742 and 1.02469 become the
                            // name "3674,10246".
                            int speedInt = (int)(newSpeed * 10000);
                            // The int cast truncates toward zero, so a jump of exactly 1.5 becomes
                            // 15000.
                            int jumpInt = (int)(newJump * 10000);
                            // Two plain integers joined by a comma, with no decimal point and no
                            // rounding.
                            String babyStatsName = String.format("%d,%d", speedInt, jumpInt);
                            babyHorse.setCustomName(Component.literal(babyStatsName));
                            // Makes the name show above the foal without the player having to look
                            // at it.
                            babyHorse.setCustomNameVisible(true);
                            
                            // 赋予产物“发光效果”（时长设为 60 秒 = 1200 刻数）
                            babyHorse.addEffect(new MobEffectInstance(MobEffects.GLOWING, 1200, 0, false, true));
                            
                            // 将幼马添加到世界中
                            serverLevel.addFreshEntity(babyHorse);
                            
                            // 发送生成提示
                            try {
                                // Reaches every player in this level, and only while Debug.ENABLED
                                // is true. If sending throws, the catch prints a shorter line to
                                // standard output instead.
                                Debug.broadcast(serverLevel, "優良品種誕生（幾何平均 GM 模型）！數據已登錄：" + babyStatsName);
                            } catch (Exception e) {
                                System.out.println("優良品種誕生！");
                            }
                        }
                    } else {
                        // 如果条件不满足，更新喂食记录
                        playerFeedData.put(playerId, new FeedData(currentTime, currentLocation, targetHorse));
                    }
                } else {
                    // 如果没有之前的喂食记录，创建新记录
                    playerFeedData.put(playerId, new FeedData(currentTime, currentLocation, targetHorse));
                }
            }
        }
    }
}
