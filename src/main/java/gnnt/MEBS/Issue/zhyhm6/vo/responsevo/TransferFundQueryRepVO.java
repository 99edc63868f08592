/*
 * Holds the reply to a transfer fund query: RESULT has the return code, the message and F, which
 * getFund converts with strToDouble on each call.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_transfer_fund_apply: the funds a transfer needs.
 */
public class TransferFundQueryRepVO extends RepVO {
    private TransferFundQueryResult RESULT;

    public TransferFundQueryResult getResult() {
        return RESULT;
    }

    public class TransferFundQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String F;//所需资金

        /**
         * The string field is kept as received; each call parses it again.
         */
        public double getFund() {
            return StrConvertTool.strToDouble(F);
        }
    }
}
