/*
 * Holds the reply to placing a listing or delisting order. The RESULT block carries the return
 * code, which is parsed to a long on each call, the message, and the order number.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 委托（挂牌、摘牌）结果
 */
public class OrderRepVO extends RepVO {
    private OrderResult RESULT;

    public OrderResult getResult() {
        return RESULT;
    }

    public class OrderResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }

        private String ON;//委托单号

        /**
         * The order number is returned as the raw text and is not parsed, so leading zeros are
         * kept.
         */
        public String getOrderNO() {
            return ON;
        }
    }
}
