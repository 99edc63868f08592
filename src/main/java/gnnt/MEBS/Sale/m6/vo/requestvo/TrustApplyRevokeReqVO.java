/*
 * Describes a request for the issue_trustapply_revoke protocol that names one application. The
 * constructor sets all the fields, and the return code and message are read from the
 * BusinessResult in BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 托管申请撤销请求VO
 */
public class TrustApplyRevokeReqVO extends ReqVO {
    private String U;
    private String SI;
    private String AI;

    /**
     * The applyID text is stored unchanged, and the session ID is kept as its decimal string.
     */
    public TrustApplyRevokeReqVO(String userID, long sessionID, String applyID) {
        U = userID;
        SI = String.valueOf(sessionID);
        AI = applyID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_trustapply_revoke";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
