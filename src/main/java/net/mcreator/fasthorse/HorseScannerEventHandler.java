package net.mcreator.fasthorse;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * 賈維斯 馬匹掃描系統 (Horse Scanner Event Handler)
 * 功能：當玩家手持書與羽毛筆（代表數據記錄筆）右鍵點擊馬匹時，
 * 自動讀取該馬匹的隱藏數據，並將其格式化後顯示在馬匹頭頂（小黑板效果）。
 */
@EventBusSubscriber(modid = "fast_horse")
public class HorseScannerEventHandler {
    
    /**
     * 核心事件攔截：當玩家用「筆」點擊「馬」時觸發
     */
    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        
        // 確保只在伺服器端處理（後台運算），前端只顯示結果
        if (player.level().isClientSide() || !(event.getTarget() instanceof AbstractHorse targetHorse)) {
            // Server side only; other entities fall through untouched.
            return;
        }
        
        // Cancel happens only for a writable book, so other held items keep their normal
        // interaction.
        ItemStack itemStack = event.getItemStack();
        
        // 檢查玩家手上是不是拿著「書與羽毛筆 (Writable Book)」
        if (itemStack.getItem() == Items.WRITABLE_BOOK) {
            // 1. 發現了可以掃描的目標！取消預設的開書介面動作。
            event.setCanceled(true);
            
            // 2. 【讀取檔案】去系統找這匹馬到底生幾根骨頭、吃多快
            // These are base values, so active effects and modifiers do not show in the readout.
            double speed = targetHorse.getAttributeBaseValue(Attributes.MOVEMENT_SPEED);
            double jump = targetHorse.getAttributeBaseValue(Attributes.JUMP_STRENGTH);
            double health = targetHorse.getAttributeBaseValue(Attributes.MAX_HEALTH);
            
            // 3. 【格式化輸出】把查詢到的結果明確的文字化
            // %.4f 代表保留四位小數，這樣系統顯示最準
            String statsName = String.format("速:%.4f | 跳:%.4f | 命:%.0f", speed, jump, health);
            
            // 4. 【貼上標籤】把它直接當成「自訂名稱」強制貼在馬頭上面！
            // This overwrites any existing name, including the stats name set at breeding. Values
            // here are rounded to four decimals, while breeding names truncate ×10000.
            targetHorse.setCustomName(Component.literal(statsName));
            targetHorse.setCustomNameVisible(true);
            
            // 5. 給予回饋
            try {
                Debug.debugMsg(player, "掃描成功！馬匹名稱已更新為數據面板。");
            } catch (Exception e) {
                System.out.println("馬匹名稱已更新為數據面板。");
            }
        }
    }
}
