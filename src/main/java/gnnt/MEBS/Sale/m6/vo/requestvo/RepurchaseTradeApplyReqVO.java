/*
 * Builds a repurchase_tradeapply request for a single hold: user, session and the hold number HN,
 * each with getter and setter. getRepVO returns a new RepurchaseTradeApplyRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseTradeApplyRepVO;

/**
 * 订货成交申请请求VO
 */
public class RepurchaseTradeApplyReqVO extends ReqVO {

    private String U;        //客户号

    private String HN;        //持仓编号

    private String SI;    //会话ID

    public void setUserID(String userID) {
        this.U = userID;
    }

    public String getUserID() {
        return U;
    }

    /**
     * The hold number is stored as text unchanged, so a value such as "H0001" is kept as written.
     */
    public void setHoldNO(String holdNO) {
        this.HN = holdNO;
    }

    public String getHoldNO() {
        return HN;
    }

    public void setSessionID(String sessionID) {
        this.SI = sessionID;
    }

    public String getSessionID() {
        return SI;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "repurchase_tradeapply";
    }

    @Override
    public RepVO getRepVO() {
        return new RepurchaseTradeApplyRepVO();
    }
}
