/*
 * Describes a request for the trust_deletepurchase protocol that cancels one purchase by its ID.
 * The constructor fills all the fields, and the outcome is read from the return code in
 * BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 信托认购撤单请求VO
 */
public class TrustDeletePurchaseReqVO extends ReqVO {
    private String U;
    private String SI;
    private String PI;

    /**
     * The purchaseID is passed through unchanged, while the session ID becomes decimal text.
     */
    public TrustDeletePurchaseReqVO(String userID, long sessionID, String purchaseID) {
        U = userID;
        SI = String.valueOf(sessionID);
        PI = purchaseID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trust_deletepurchase";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
