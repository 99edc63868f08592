/*
 * Holds the reply to a subscription cancellation as one RESULT block with a return code and
 * message. The code is parsed to a long each time getRetcode is called.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 申购撤单结果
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
