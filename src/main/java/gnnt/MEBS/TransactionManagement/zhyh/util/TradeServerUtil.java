/*
 * Gives a trade mode the first non-empty TRADEURL from a server list, or marks the mode inactive
 * when no server has one.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.text.TextUtils;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.QueryTradeServerRepVO;

import java.util.List;

/**
 * 交易服务器地址工具
 */
public class TradeServerUtil {
    /**
     * 从交易模式的服务器地址中取第一个有效的给交易模式；没有地址的模式不可用
     */
    public static void dealMultiTypeUrl(List<QueryTradeServerRepVO.ServerInfo> serverList, TradeModeVO tradeModeVO,
                                        TradeMangerExtVO tradeExtVO, boolean isSupportM6) {
        for (QueryTradeServerRepVO.ServerInfo serverInfo : serverList) {
            if (!TextUtils.isEmpty(serverInfo.getTRADEURL())) {
                // Later servers are ignored once a URL is set, and an empty list falls straight
                // through to inactive.
                tradeModeVO.setHttpCommunicateMode(serverInfo.getTRADEURL(), false);
                return;
            }
        }
        tradeModeVO.setActivity(false);
    }
}
