/*
 * Holds the reply to a trust purchase, with only the return code, which getRetcode converts to a
 * long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of trust_purchase.
 */
public class TrustPurchaseRepVO extends RepVO {
    private TrustPurchaseResult RESULT;

    public TrustPurchaseResult getResult() {
        return RESULT;
    }

    public class TrustPurchaseResult {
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
