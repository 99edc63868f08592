/*
 * Serializable carrier of the commodity ID that the issue module's quick-order and trade-jump
 * views receive.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

import java.io.Serializable;

/**
 * 快捷下单、交易跳转参数
 */
public class IssueTradeVO implements Serializable {
    private String commodityId; //  商品Id

    public IssueTradeVO() {
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
