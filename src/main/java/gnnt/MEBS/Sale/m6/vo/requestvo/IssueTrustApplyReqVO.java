/*
 * Submits a custody application under protocol "issue_trust_apply" and parses the result into a
 * BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 托管申请请求VO
 */
public class IssueTrustApplyReqVO extends ReqVO {
    private String U;
    private String SI;
    private String TPI;
    private String WI;
    private String AQ;
    private String BI;

    /**
     * The plan, warehouse, quantity and bill are passed as text and stored unchanged. The billID
     * can be chosen from the results of the trust-bill query.
     */
    public IssueTrustApplyReqVO(String userID, long sessionID, String trustPlanID, String warehouseID, String applyQuantity, String billID) {
        U = userID;
        SI = String.valueOf(sessionID);
        TPI = trustPlanID;
        WI = warehouseID;
        AQ = applyQuantity;
        BI = billID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_trust_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
