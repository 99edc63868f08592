/*
 * Lists special-allotment trades under protocol "issue_specassign_trade_query" and parses the
 * reply into a BusinessQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 特殊配售成交查询请求VO
 */
public class IssueSpecAssignTradeQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    /**
     * User and session are fixed at construction, and there are no setters.
     */
    public IssueSpecAssignTradeQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_specassign_trade_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
