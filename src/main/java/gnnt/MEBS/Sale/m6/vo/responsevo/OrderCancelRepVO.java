/*
 * Holds the reply to an order cancellation as a RESULT block. The return code is parsed to a long
 * when it is asked for, and the message is returned as text.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 撤单结果
 */
public class OrderCancelRepVO extends RepVO {
    private OrderCancelResult RESULT;

    public OrderCancelResult getResult() {
        return RESULT;
    }

    public class OrderCancelResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }
    }
}
