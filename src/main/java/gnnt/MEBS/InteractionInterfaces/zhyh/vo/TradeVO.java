/*
 * Carries the session id and trader code obtained after login, both as strings, for jumping into
 * issue trading; the fields are set and read through plain getters and setters.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh.vo;

/**
 * 发行交易跳转参数
 */
public class TradeVO {
    private String session;     //  登录后的会话Id
    private String tradeId;     //  登录后的交易员代码

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
