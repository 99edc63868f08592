/*
 * Holds the reply to revoking a trust application, with only the return code, which getRetcode
 * converts to a long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_trustapply_revoke.
 */
public class TrustApplyRevokeRepVO extends RepVO {
    private TrustApplyRevokeResult RESULT;

    public TrustApplyRevokeResult getResult() {
        return RESULT;
    }

    public class TrustApplyRevokeResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }
}
