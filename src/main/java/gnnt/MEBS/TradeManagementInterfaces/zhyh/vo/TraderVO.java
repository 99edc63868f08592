/*
 * Trader identity that trade management hands to the trading modules through init and
 * getCommodityIDList: market, trader ID, login session, trader type and display names. The session
 * is kept as a long; the request objects that take a session also accept a long and turn it into
 * text.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * 交易员信息
 */
public class TraderVO {
    private String marketId;             //  市场Id
    private String marketName;           //  市场名称
    private String traderId;             //  交易员Id
    /**
     * Zero until set, since it is a primitive long.
     */
    private long sessionID;              //  登录sessionID
    /**
     * Kept as a string, so compare it with "10" or "4" as text, not as numbers.
     */
    private String traderType;           //  交易员类型，10 零售，4 发行
    /**
     * Display ID and display name are separate from traderId, so what is shown can differ from the
     * ID that identifies the trader.
     */
    private String traderIDForDisplay;   //  显示的交易员Id
    private String traderNameForDisplay; //  显示的交易员名称

    public TraderVO() {
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getTraderId() {
        return traderId;
    }

    public void setTraderId(String traderId) {
        this.traderId = traderId;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getTraderType() {
        return traderType;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public String getTraderIDForDisplay() {
        return traderIDForDisplay;
    }

    public void setTraderIDForDisplay(String traderIDForDisplay) {
        this.traderIDForDisplay = traderIDForDisplay;
    }

    public String getTraderNameForDisplay() {
        return traderNameForDisplay;
    }

    public void setTraderNameForDisplay(String traderNameForDisplay) {
        this.traderNameForDisplay = traderNameForDisplay;
    }
}
