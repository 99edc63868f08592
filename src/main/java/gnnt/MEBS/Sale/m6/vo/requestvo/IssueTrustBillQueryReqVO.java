/*
 * Lists bills that can be put into custody for one commodity and warehouse, under protocol
 * "issue_trust_bill_query". Unlike most issue queries, it parses into its own
 * IssueTrustBillQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueTrustBillQueryRepVO;

/**
 * 可托管仓单查询请求VO
 */
public class IssueTrustBillQueryReqVO extends ReqVO {
    private String U;
    private String SI;
    private String COI;
    private String WI;

    /**
     * The commodity and warehouse narrow the query and are stored unchanged.
     */
    public IssueTrustBillQueryReqVO(String userID, long sessionID, String commodityID, String warehouseID) {
        U = userID;
        SI = String.valueOf(sessionID);
        COI = commodityID;
        WI = warehouseID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_trust_bill_query";
    }

    @Override
    public RepVO getRepVO() {
        return new IssueTrustBillQueryRepVO();
    }
}
