package net.mcreator.fasthorse;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 賈維斯 除錯模組 (Debug Module)
 * 功能：統一管理除錯訊息的發送，方便在正式發布前一鍵關閉所有除錯通知。
 * 用法：在其他類別中使用 Debug.debugMsg(player, "訊息內容");
 */
public class Debug {
    
    /**
     * 總開關：
     * 設為 true  = 開發模式 (開啟所有除錯訊息)
     * 設為 false = 發布模式 (關閉所有除錯訊息，不佔用系統與頻道)
     */
    public static final boolean ENABLED = true;

    /**
     * 發送除錯訊息給特定玩家
     * @param player 目標玩家
     * @param message 要顯示的除錯訊息
     */
    public static void debugMsg(Player player, String message) {
        // ENABLED is a compile-time constant, so setting it false turns every call into a no-op. A
        // null player is silently ignored.
        if (ENABLED && player != null) {
            player.sendSystemMessage(Component.literal("§7[賈維斯] " + message));
        }
    }
    
    /**
     * 廣播除錯訊息給伺服器中的所有人 (僅限開發用)
     */
    public static void broadcast(ServerLevel level, String message) {
        if (ENABLED && level != null) {
            Component comp = Component.literal("§7[賈維斯] " + message);
            // One component is built once and shared. Only players in the given level receive it,
            // not every player on the server.
            for (ServerPlayer p : level.players()) {
                p.sendSystemMessage(comp);
            }
        }
    }
}
