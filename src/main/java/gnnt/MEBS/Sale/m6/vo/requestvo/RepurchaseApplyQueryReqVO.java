/*
 * Prepares a repurchase_tradeapply_query request that holds a user and a session, each with a
 * getter and setter; getRepVO gives a fresh RepurchaseApplyQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseApplyQueryRepVO;

/**
 * 订货可回购订单查询请求VO
 */
public class RepurchaseApplyQueryReqVO extends ReqVO {

    private String U;        //客户编号

    private String SI;    //会话ID

    public void setUserID(String userID) {
        this.U = userID;
    }

    public String getUserID() {
        return U;
    }

    /**
     * Unlike the long-taking session setters in sibling request classes, this one takes the
     * session as text and stores it unchanged.
     */
    public void setSessionID(String sessionID) {
        this.SI = sessionID;
    }

    public String getSessionID() {
        return SI;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "repurchase_tradeapply_query";
    }

    @Override
    public RepVO getRepVO() {
        return new RepurchaseApplyQueryRepVO();
    }
}
