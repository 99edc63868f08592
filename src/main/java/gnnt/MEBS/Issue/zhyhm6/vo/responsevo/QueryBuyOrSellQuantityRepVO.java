/*
 * Holds the reply to a maximum buy-or-sell quantity query: RESULT has the return code and message,
 * plus MQ, which getMaxQuantity converts to a long each time it is called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of query_buyorsell_quantity: the most that can be bought or sold.
 */
public class QueryBuyOrSellQuantityRepVO extends RepVO {
    private QueryBuyOrSellQuantityResult RESULT;

    public QueryBuyOrSellQuantityResult getResult() {
        return RESULT;
    }

    public class QueryBuyOrSellQuantityResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String MQ;//最大可买卖数量

        /**
         * The string field is left untouched; callers get a freshly parsed long.
         */
        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MQ);
        }
    }
}
