/*
 * Holds the reply to a subscription apply. It has only a result block, whose return code is parsed
 * to long on each call and whose message is returned as text.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_apply.
 */
public class IssueApplyRepVO extends RepVO {
    private IssueApplyResult RESULT;

    public IssueApplyResult getResult() {
        return RESULT;
    }

    public class IssueApplyResult {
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
