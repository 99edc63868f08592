/*
 * Locally saved trader entry, one per market and trade code, holding market display data, an M6
 * support flag and credentials; getTradeUniqueTag derives its identifying key.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * 交易员(市场 + 交易代码)，保存在本地
 */
public class TradeMangerVO {
    private String marketId;        //  市场Id
    private String marketNm;        //  市场名称
    private String marketImgPath;   //  市场LOGO
    /**
     * False by default, since it is a primitive.
     */
    private boolean supportM6;      //  是否支持M6
    private String trade;           //  交易代码
    private String tradePwd;        //  交易密码
    private String zhyUserId;       //  ZHYH用户Id

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketNm() {
        return marketNm;
    }

    public void setMarketNm(String marketNm) {
        this.marketNm = marketNm;
    }

    public String getMarketImgPath() {
        return marketImgPath;
    }

    public void setMarketImgPath(String marketImgPath) {
        this.marketImgPath = marketImgPath;
    }

    public boolean isSupportM6() {
        return supportM6;
    }

    public void setSupportM6(boolean supportM6) {
        this.supportM6 = supportM6;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public void setZhyUserId(String zhyUserId) {
        this.zhyUserId = zhyUserId;
    }

    /**
     * 交易员的唯一标识: 市场Id_交易代码
     */
    public String getTradeUniqueTag() {
        // Plain concatenation: market "M01" with code "1001" gives "M01_1001". A null part appears
        // as the text "null", for example "null_1001", so set both fields before using the tag as
        // a key.
        return marketId + "_" + trade;
    }
}
