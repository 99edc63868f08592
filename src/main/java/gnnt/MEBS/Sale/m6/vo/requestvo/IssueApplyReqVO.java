/*
 * Submits a subscription under protocol "issue_apply" and parses the result into a generic
 * BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 申购请求VO
 */
public class IssueApplyReqVO extends ReqVO {
    private String U;
    private String SI;
    private String IPI;
    private String AQ;

    /**
     * The issue plan and quantity are taken as text and stored unchanged. Only the session ID is
     * converted from a long.
     */
    public IssueApplyReqVO(String userID, long sessionID, String issuePlanID, String applyQuantity) {
        U = userID;
        SI = String.valueOf(sessionID);
        IPI = issuePlanID;
        AQ = applyQuantity;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
