/*
 * Describes a request for the issue_trustapply_query protocol that sends only the user and the
 * session. The rows come back through the getRecords method of BusinessQueryRepVO, which gives an
 * empty list rather than null.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 托管申请查询请求VO
 */
public class TrustApplyQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    public TrustApplyQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_trustapply_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
