/*
 * Holds the reply to a trust apply. It has only a result block: a return code parsed to long
 * whenever it is read, and a text message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_trust_apply.
 */
public class IssueTrustApplyRepVO extends RepVO {
    private IssueTrustApplyResult RESULT;

    public IssueTrustApplyResult getResult() {
        return RESULT;
    }

    public class IssueTrustApplyResult {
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
