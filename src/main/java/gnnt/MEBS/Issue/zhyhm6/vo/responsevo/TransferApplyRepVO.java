/*
 * Holds the reply to a transfer application: RESULT has only the return code, which getRetcode
 * converts to a long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_transfer_apply.
 */
public class TransferApplyRepVO extends RepVO {
    private TransferApplyResult RESULT;

    public TransferApplyResult getResult() {
        return RESULT;
    }

    public class TransferApplyResult {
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
