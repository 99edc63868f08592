package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager;

import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6SaleTrade;
import gnnt.MEBS.TransactionManagement.zhyh.util.OutPutStackTrace;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * M6交易模式模块(零售、发行)的管理者。模块是各自独立的部分，按类名取得，
 * 模块不在时返回null。
 */
public class TradeModeManagerM6 {
    private static final String SALE_MANAGER = "gnnt.MEBS.Sale.m6.SaleM6Manager";
    private static final String ISSUE_MANAGER = "gnnt.MEBS.Issue.zhyhm6.IssueM6Manager";

    public I_M6SaleTrade saleManager() {
        return (I_M6SaleTrade) manager(SALE_MANAGER);
    }

    public I_M6IssueTrade issueManager() {
        return (I_M6IssueTrade) manager(ISSUE_MANAGER);
    }

    private static Object manager(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            GnntLog.e(TradeModeManagerM6.class.getName(), OutPutStackTrace.outPutStackTraceString(e));
            return null;
        }
    }
}
