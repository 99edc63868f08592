/*
 * Holds the reply to placing an order: RESULT has the return code, the message, and the number of
 * the order just created, which is kept as the string received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of order.
 */
public class OrderRepVO extends RepVO {
    private OrderResult RESULT;

    public OrderResult getResult() {
        return RESULT;
    }

    public class OrderResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String ON;//委托单号

        public String getOrderNO() {
            return ON;
        }
    }
}
