/*
 * Holds the answer to a query for the largest quantity that may be bought or sold, with return
 * code, message and quantity kept as text.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 最大可买卖数量查询结果
 */
public class QueryBuyOrSellQuantityRepVO extends RepVO {
    private QueryBuyOrSellQuantityResult RESULT;

    public QueryBuyOrSellQuantityResult getResult() {
        return RESULT;
    }

    public class QueryBuyOrSellQuantityResult {
        private String RETCODE;//返回码

        /**
         * Converts the text through StrConvertTool on every call; nothing is cached.
         */
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }

        private String MQ;//最大可买卖数量

        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MQ);
        }
    }
}
