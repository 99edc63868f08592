/*
 * Holds the reply to a transfer revocation, with only the return code, which getRetcode converts
 * to a long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_transfer_revoke.
 */
public class TransferRevokeRepVO extends RepVO {
    private TransferRevokeResult RESULT;

    public TransferRevokeResult getResult() {
        return RESULT;
    }

    public class TransferRevokeResult {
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
