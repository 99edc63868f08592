/*
 * Holds the reply to a transfer confirmation, with only the return code, which getRetcode converts
 * to a long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_transfer_sure.
 */
public class TransferSureRepVO extends RepVO {
    private TransferSureResult RESULT;

    public TransferSureResult getResult() {
        return RESULT;
    }

    public class TransferSureResult {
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
