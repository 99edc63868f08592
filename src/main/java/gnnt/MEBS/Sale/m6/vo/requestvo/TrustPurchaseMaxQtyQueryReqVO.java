/*
 * Describes a request for the trust_purchase_maxqty_query protocol for one trust plan. Any maximum
 * quantity in the reply is read as text through getMaxQuantity on the BusinessResult of
 * BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 最大可认购数量查询请求VO
 */
public class TrustPurchaseMaxQtyQueryReqVO extends ReqVO {
    private String U;
    private String SI;
    private String TPI;

    /**
     * The trustPlanID is stored as given, and the session ID is kept as decimal text.
     */
    public TrustPurchaseMaxQtyQueryReqVO(String userID, long sessionID, String trustPlanID) {
        U = userID;
        SI = String.valueOf(sessionID);
        TPI = trustPlanID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trust_purchase_maxqty_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
