/*
 * Asks for the largest quantity that can be subscribed for one issue plan, under protocol
 * "issue_purchase_maxqty_query", and parses the answer into a BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 最大可申购数量查询请求VO
 */
public class IssuePurchaseMaxQtyQueryReqVO extends ReqVO {
    private String U;
    private String SI;
    private String IPI;

    /**
     * The issue plan ID is stored unchanged in IPI.
     */
    public IssuePurchaseMaxQtyQueryReqVO(String userID, long sessionID, String issuePlanID) {
        U = userID;
        SI = String.valueOf(sessionID);
        IPI = issuePlanID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_purchase_maxqty_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
