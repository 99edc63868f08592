/*
 * Holds four service addresses (trade, subscribe, delivery, report), each a plain settable string
 * that stays null until set. Both module interfaces take it in init; the retail module uses the
 * trade and report addresses from it. Unlike the jump parameter objects, it is not Serializable.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * 交易模块的服务地址
 */
public class IssueURLVO {
    private String tradeURL;     //  交易服务地址
    private String subscribeURL; //  申购服务地址
    private String deliveryURL;  //  交收服务地址
    private String reportURL;    //  报表服务地址

    public IssueURLVO() {
    }

    public String getTradeURL() {
        return tradeURL;
    }

    public void setTradeURL(String tradeURL) {
        this.tradeURL = tradeURL;
    }

    public String getSubscribeURL() {
        return subscribeURL;
    }

    public void setSubscribeURL(String subscribeURL) {
        this.subscribeURL = subscribeURL;
    }

    public String getDeliveryURL() {
        return deliveryURL;
    }

    public void setDeliveryURL(String deliveryURL) {
        this.deliveryURL = deliveryURL;
    }

    public String getReportURL() {
        return reportURL;
    }

    public void setReportURL(String reportURL) {
        this.reportURL = reportURL;
    }
}
