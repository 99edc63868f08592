/*
 * Two display switches for the retail module. It is passed to I_M6SaleTrade.init and kept per
 * login in TradeMangerExtVO. Both switches are primitive booleans, so they are false until set.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * 零售交易的显示风格
 */
public class SaleStyleVO {
    private boolean supportBuy;          //  是否支持买入
    private boolean supportBatchPicking; //  是否支持批量摘牌

    public SaleStyleVO() {
    }

    public boolean isSupportBuy() {
        return supportBuy;
    }

    public void setSupportBuy(boolean supportBuy) {
        this.supportBuy = supportBuy;
    }

    public boolean isSupportBatchPicking() {
        return supportBatchPicking;
    }

    public void setSupportBatchPicking(boolean supportBatchPicking) {
        this.supportBatchPicking = supportBatchPicking;
    }
}
