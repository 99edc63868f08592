/*
 * Holds the reply to confirming a ratio placement. It has only a result block: a return code,
 * parsed to long on each call, and a message kept as text.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_ratioassign_sure.
 */
public class IssueRatioAssignSureRepVO extends RepVO {
    private IssueRatioAssignSureResult RESULT;

    public IssueRatioAssignSureResult getResult() {
        return RESULT;
    }

    public class IssueRatioAssignSureResult {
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
