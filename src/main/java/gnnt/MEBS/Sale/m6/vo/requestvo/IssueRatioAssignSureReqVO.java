/*
 * Confirms a proportional allotment under protocol "issue_ratioassign_sure" and parses the result
 * into a BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 配售确认请求VO
 */
public class IssueRatioAssignSureReqVO extends ReqVO {
    private String U;
    private String SI;
    private String AI;
    private String AQ;

    /**
     * AI picks the allotment and AQ carries the confirmed quantity as text. Querying the maximum
     * first uses the same AI.
     */
    public IssueRatioAssignSureReqVO(String userID, long sessionID, String assignID, String assignQuantity) {
        U = userID;
        SI = String.valueOf(sessionID);
        AI = assignID;
        AQ = assignQuantity;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_ratioassign_sure";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
