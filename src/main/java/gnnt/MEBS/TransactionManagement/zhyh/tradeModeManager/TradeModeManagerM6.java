/*
 * Hands out the M6 sale and issue module managers, creating a new manager object on every call.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager;

import gnnt.MEBS.Issue.zhyhm6.IssueM6Manager;
import gnnt.MEBS.Sale.m6.SaleM6Manager;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6SaleTrade;

/**
 * M6交易模式模块(零售、发行)的管理者
 */
public class TradeModeManagerM6 {
    public I_M6SaleTrade saleManager() {
        return new SaleM6Manager();
    }

    public I_M6IssueTrade issueManager() {
        return new IssueM6Manager();
    }
}
