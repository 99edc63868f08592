/*
 * Holds the reply to deleting a subscription. It carries only a result block: a return code parsed
 * to long on each call, and a text message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_deletepurchase.
 */
public class IssueDeletePurchaseRepVO extends RepVO {
    private IssueDeletePurchaseResult RESULT;

    public IssueDeletePurchaseResult getResult() {
        return RESULT;
    }

    public class IssueDeletePurchaseResult {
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
