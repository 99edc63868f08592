/*
 * Builds the subscription-record query request from the user ID and the session ID alone, with no
 * filter fields. It supplies an IssueApplyQueryRepVO to hold the reply.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyQueryRepVO;

/**
 * 申购记录查询reqvo
 */
public class IssueApplyQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    @Override
    protected void setProtocolName() {
        this.protocolName = ProtocolName.issue_apply_query;
    }

    @Override
    public RepVO getRepVO() {
        return new IssueApplyQueryRepVO();
    }

    public void setUserID(String userID) {
        this.U = userID;
    }

    /**
     * The long is kept as decimal text, for example 42L becomes "42".
     */
    public void setSessionID(long sessionID) {
        this.SI = String.valueOf(sessionID);
    }
}
