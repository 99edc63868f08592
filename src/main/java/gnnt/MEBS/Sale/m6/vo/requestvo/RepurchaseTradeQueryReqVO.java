/*
 * Prepares a repurchase_trade_query request that holds a user and a session, each with a getter
 * and setter; getRepVO gives a fresh RepurchaseTradeQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseTradeQueryRepVO;

/**
 * 订货成交申请查询请求VO
 */
public class RepurchaseTradeQueryReqVO extends ReqVO {

    private String U;        //客户号

    private String SI;    //会话ID

    public void setUserID(String userID) {
        this.U = userID;
    }

    public String getUserID() {
        return U;
    }

    /**
     * The session is taken as text and stored unchanged, with no conversion from a long as in the
     * issue requests.
     */
    public void setSessionID(String sessionID) {
        this.SI = sessionID;
    }

    public String getSessionID() {
        return SI;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "repurchase_trade_query";
    }

    @Override
    public RepVO getRepVO() {
        return new RepurchaseTradeQueryRepVO();
    }
}
