/*
 * Holds the reply to a trade summary query: RESULT has the return code and message, and RESULTLIST
 * wraps one M_TradeSumInfo row for each commodity and direction. Each row keeps quantity, amount
 * and fee as strings and converts them in its getters, quantity to long and money to double.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of trade_sum_query: trade totals per commodity and direction.
 */
public class TradeSumQueryRepVO extends RepVO {
    private TradeSumQueryResult RESULT;

    public TradeSumQueryResult getResult() {
        return RESULT;
    }

    private TradeSumQueryResultList RESULTLIST;

    public TradeSumQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TradeSumQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TradeSumQueryResultList {
        private ArrayList<M_TradeSumInfo> REC;

        /**
         * Returns the field itself, not a copy; null if REC was never assigned.
         */
        public ArrayList<M_TradeSumInfo> getTradeSumList() {
            return REC;
        }
    }

    /**
     * Unlike the trade rows of the trade query, this is a non-static inner class and not
     * Serializable, so each row is tied to an enclosing TradeSumQueryRepVO instance.
     */
    public class M_TradeSumInfo {
        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String BS;//买卖方向

        public short getBuySell() {
            return StrConvertTool.strToShort(BS);
        }

        private String TQ;//成交数量

        public long getTradeQuantity() {
            return StrConvertTool.strToLong(TQ);
        }

        private String TA;//成交金额

        /**
         * Amount and fee are both parsed with strToDouble, so they are binary doubles rather than
         * exact decimals.
         */
        public double getTradeAmount() {
            return StrConvertTool.strToDouble(TA);
        }

        private String TF;//手续费

        public double getTradeFee() {
            return StrConvertTool.strToDouble(TF);
        }
    }
}
