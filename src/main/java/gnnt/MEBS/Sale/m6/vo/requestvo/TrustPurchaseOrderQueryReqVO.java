/*
 * Describes a request for the trust_purchaseorder_query protocol that carries only the user and
 * the session. Its rows are read from a BusinessQueryRepVO, whose getRecords falls back to an
 * empty list.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 信托认购查询请求VO
 */
public class TrustPurchaseOrderQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    public TrustPurchaseOrderQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trust_purchaseorder_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
