/*
 * Describes a request for the trust_purchase protocol. The constructor fixes every field: user,
 * session, plan, commodity and quantity.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 信托认购请求VO
 */
public class TrustPurchaseReqVO extends ReqVO {
    private String U;
    private String SI;
    private String TPI;
    private String COI;
    private String IQ;

    /**
     * All three IDs and the quantity are passed in as text and stored unchanged. Only the session
     * ID is converted, so 7 becomes "7".
     */
    public TrustPurchaseReqVO(String userID, long sessionID, String trustPlanID, String commodityID, String purchaseQuantity) {
        U = userID;
        SI = String.valueOf(sessionID);
        TPI = trustPlanID;
        COI = commodityID;
        IQ = purchaseQuantity;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trust_purchase";
    }

    /**
     * The reply reuses the generic BusinessRepVO, so only the return code and message are read
     * from it.
     */
    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
