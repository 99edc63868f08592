/*
 * Asks for the largest allotment quantity for one allotment, under protocol
 * "issue_ratioassign_maxqty_query", and parses the answer into a BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 最大可配售数量查询请求VO
 */
public class IssueRatioAssignMaxQtyQueryReqVO extends ReqVO {
    private String U;
    private String SI;
    private String AI;

    /**
     * The assignID is stored in AI, the same field that the allotment confirmation sends.
     */
    public IssueRatioAssignMaxQtyQueryReqVO(String userID, long sessionID, String assignID) {
        U = userID;
        SI = String.valueOf(sessionID);
        AI = assignID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_ratioassign_maxqty_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
