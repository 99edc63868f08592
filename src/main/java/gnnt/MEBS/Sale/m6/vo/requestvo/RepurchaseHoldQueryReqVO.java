/*
 * Prepares a repurchase_hold_query request that holds a user and a session, each with a getter and
 * setter; getRepVO gives a fresh RepurchaseHoldQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseHoldQueryRepVO;

/**
 * 订货持仓查询请求VO
 */
public class RepurchaseHoldQueryReqVO extends ReqVO {

    private String U;        //客户号

    private String SI;    //会话ID

    public void setUserID(String userID) {
        this.U = userID;
    }

    public String getUserID() {
        return U;
    }

    /**
     * The session is stored exactly as given, so null reaches SI unaltered; no conversion from a
     * number takes place here.
     */
    public void setSessionID(String sessionID) {
        this.SI = sessionID;
    }

    public String getSessionID() {
        return SI;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "repurchase_hold_query";
    }

    @Override
    public RepVO getRepVO() {
        return new RepurchaseHoldQueryRepVO();
    }
}
