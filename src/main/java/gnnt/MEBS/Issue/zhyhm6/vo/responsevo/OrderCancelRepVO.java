/*
 * Holds the parsed reply to an order withdrawal: RESULT carries the return code and message, and
 * getRetcode converts the RETCODE string to a long each time it is called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of order_wd.
 */
public class OrderCancelRepVO extends RepVO {
    private OrderCancelResult RESULT;

    public OrderCancelResult getResult() {
        return RESULT;
    }

    public class OrderCancelResult {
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
