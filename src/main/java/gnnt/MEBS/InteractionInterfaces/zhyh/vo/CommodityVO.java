/*
 * Mutable holder describing which commodity to open when jumping to the quotation screens: an
 * optional quotation market id, a numeric market id, a trade mode and a commodity id. Each field
 * is a bare getter and setter pair with no checks, so unset strings stay null and unset numbers
 * stay 0.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 跳转行情时的商品信息
 */
public class CommodityVO {
    private String hqMarketId;  //  行情市场Id，为空时按市场Id和交易模式查找
    private int marketId;       //  市场Id
    private int tradeMode;      //  框架交易模式，1 发行
    private String commodityId; //  商品Id

    public CommodityVO() {
    }

    public String getHqMarketId() {
        return hqMarketId;
    }

    public void setHqMarketId(String hqMarketId) {
        this.hqMarketId = hqMarketId;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getTradeMode() {
        return tradeMode;
    }

    public void setTradeMode(int tradeMode) {
        this.tradeMode = tradeMode;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
