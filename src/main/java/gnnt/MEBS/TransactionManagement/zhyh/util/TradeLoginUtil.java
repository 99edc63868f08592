/*
 * Stores each trader's random key per market in private preferences, and checks whether a trader
 * still has a usable trade mode.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;

/**
 * 交易登录工具
 */
public class TradeLoginUtil {
    private static final String SP_RANDOM_KEY = "trade_random_key";

    /**
     * 服务器给交易员的随机密钥，没有时返回""
     */
    public static String getRandomKey(Context context, String marketId, String trade) {
        // Entries are keyed by market id, an underscore, then the trader: market 8 and trader t001
        // use key 8_t001.
        return context.getSharedPreferences(SP_RANDOM_KEY, Context.MODE_PRIVATE).getString(marketId + "_" + trade, "");
    }

    public static void setRandomKey(Context context, String marketId, String trade, String randomKey) {
        // apply writes to disk in the background, while the new value is readable through
        // getRandomKey at once.
        context.getSharedPreferences(SP_RANDOM_KEY, Context.MODE_PRIVATE).edit().putString(marketId + "_" + trade, randomKey).apply();
    }

    /**
     * 是否还有有权限、可用的交易模式
     */
    public static boolean isAllModePermission(TradeMangerExtVO tradeExtVO) {
        // Returns true at the first mode that both has permission and is active; an empty list
        // gives false.
        for (TradeModeVO modeVO : tradeExtVO.getModeList()) {
            if (modeVO.isHasPermission() && modeVO.isActivity()) {
                return true;
            }
        }
        return false;
    }
}
