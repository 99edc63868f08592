/*
 * Holds the reply to a trade query: RESULT has the return code, message and a record count,
 * RESULTLIST wraps the trade rows, and each M_TradeInfo row keeps its fields as strings and
 * converts numbers in its getters. Rows are static, Serializable and Comparable, so they can be
 * stored apart from the response and sorted.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of trade_query: trades after the last trade id sent. Trades are kept in buffers, so they are serializable.
 */
public class TradeQueryRepVO extends RepVO {
    private TradeQueryResult RESULT;

    public TradeQueryResult getResult() {
        return RESULT;
    }

    private TradeQueryResultList RESULTLIST;

    public TradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TradeQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String TC;//记录数

        /**
         * Read independently of the list; nothing here checks that the count equals the size of
         * the REC list.
         */
        public int getTotalRecords() {
            return StrConvertTool.strToInt(TC);
        }
    }

    public class TradeQueryResultList {
        private ArrayList<M_TradeInfo> REC;

        /**
         * Returns the field itself, so changes made by the caller alter this response's list; it
         * is null if REC was never assigned.
         */
        public ArrayList<M_TradeInfo> getTradeInfoList() {
            return REC;
        }
    }

    /**
     * Static, so a serialized row carries only its own strings and no reference to the enclosing
     * response.
     */
    public static class M_TradeInfo implements Serializable, Comparable<M_TradeInfo> {
        private String TI;//成交号

        public String getTradeNO() {
            return TI;
        }

        private String ON;//委托单号

        public String getOrderNO() {
            return ON;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String BS;//买卖方向

        public short getBuySell() {
            return StrConvertTool.strToShort(BS);
        }

        private String TP;//成交价格

        public double getTradePrice() {
            return StrConvertTool.strToDouble(TP);
        }

        private String TQ;//成交数量

        public long getTradeQuantity() {
            return StrConvertTool.strToLong(TQ);
        }

        private String TT;//成交时间

        public String getTradeTime() {
            return TT;
        }

        private String TF;//手续费

        /**
         * The fee is parsed as a double, so sums of fees carry floating-point rounding.
         */
        public double getTradeFee() {
            return StrConvertTool.strToDouble(TF);
        }

        /** Newest first: by TI, descending. */
        @Override
        public int compareTo(M_TradeInfo another) {
            // TI values are compared as longs, not as text: for TI "100" against "99",
            // Long.compare(99, 100) is negative, so "100" sorts first, while a text comparison
            // would put "99" first.
            return Long.compare(StrConvertTool.strToLong(another.TI), StrConvertTool.strToLong(TI));
        }
    }
}
