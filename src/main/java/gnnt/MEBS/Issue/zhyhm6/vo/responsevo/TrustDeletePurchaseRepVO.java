/*
 * Holds the reply to deleting a trust purchase: RESULT has the return code, which getRetcode
 * converts to a long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of trust_deletepurchase.
 */
public class TrustDeletePurchaseRepVO extends RepVO {
    private TrustDeletePurchaseResult RESULT;

    public TrustDeletePurchaseResult getResult() {
        return RESULT;
    }

    public class TrustDeletePurchaseResult {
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
