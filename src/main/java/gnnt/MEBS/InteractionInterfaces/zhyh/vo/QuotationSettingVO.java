/*
 * Holds the quotation page settings a caller passes in: colour style, polling interval, the user's
 * chosen commodities and the market order, the last two kept as single strings whose format is
 * left to their readers. All fields are plain getter and setter pairs with no validation.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 行情页面设置
 */
public class QuotationSettingVO {
    private int style;               //  颜色风格
    /**
     * Counted in milliseconds, so a value of 1000 means one request per second.
     */
    private int askDataForTimeSpace; //  请求数据的时间间隔(毫秒)
    private String myCommodity;      //  自选商品
    private String marketSort;       //  市场排序

    public QuotationSettingVO() {
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getAskDataForTimeSpace() {
        return askDataForTimeSpace;
    }

    public void setAskDataForTimeSpace(int askDataForTimeSpace) {
        this.askDataForTimeSpace = askDataForTimeSpace;
    }

    public String getMyCommodity() {
        return myCommodity;
    }

    public void setMyCommodity(String myCommodity) {
        this.myCommodity = myCommodity;
    }

    public String getMarketSort() {
        return marketSort;
    }

    public void setMarketSort(String marketSort) {
        this.marketSort = marketSort;
    }
}
