/*
 * Callback pair that a login flow uses to report either the logged-in TradeMangerExtVO or a
 * failure message. The implementations shown post back to the UI thread before touching views.
 */
package gnnt.MEBS.TransactionManagement.zhyh.interfaces;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;

/**
 * 交易登录流程的结果，在登录线程中回调
 */
public interface ITradeFlow {
    void traderFlowComplete(TradeMangerExtVO tradeExtVO);

    /**
     * @param protocolName 失败的协议，可为null
     * @param retcode      失败的返回码，可为null
     */
    void traderFlowFail(String protocolName, Integer retcode, String failMessage, String tradeUniqueTag);
}
