/*
 * Holds the reply to an order query in three layers: RESULT has the return code, message and
 * update time, RESULTLIST wraps the order rows, and each M_OrderInfo row keeps every field as the
 * received string. Numeric fields are converted only inside their getters, on each call. Rows
 * implement Comparable, so a caller can sort the list in place.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of my_order_query: the orders changed since the update time sent. Orders are kept in buffers, so they are serializable.
 */
public class OrderQueryRepVO extends RepVO {
    private OrderQueryResult RESULT;

    public OrderQueryResult getResult() {
        return RESULT;
    }

    private OrderQueryResultList RESULTLIST;

    public OrderQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class OrderQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String UT;//最后更新时间

        /**
         * Parsed on every call; the UT field itself stays the string as received.
         */
        public long getUpdateTime() {
            return StrConvertTool.strToLong(UT);
        }
    }

    public class OrderQueryResultList {
        private ArrayList<M_OrderInfo> REC;

        /**
         * Returns the field itself, not a copy, so sorting or editing the result changes this
         * response's list; it is null if REC was never assigned.
         */
        public ArrayList<M_OrderInfo> getOrderInfoList() {
            return REC;
        }
    }

    /**
     * Static, so a row holds no hidden reference to the enclosing response and serializes with
     * only its own string fields, which is not true of the non-static result classes above.
     */
    public static class M_OrderInfo implements Serializable, Comparable<M_OrderInfo> {
        private String ON;//委托单号

        public String getOrderNO() {
            return ON;
        }

        private String OT;//委托时间

        public String getOrderTime() {
            return OT;
        }

        private String OS;//委托状态 1-未成交 2-部分成交 3-全部成交 4-部分成交已撤单 5-未成交已撤单

        public short getOrderState() {
            return StrConvertTool.strToShort(OS);
        }

        private String BS;//买卖方向

        public short getBuySell() {
            return StrConvertTool.strToShort(BS);
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String OP;//委托价格

        /**
         * Converted with strToDouble, so the price is a binary double and is not an exact decimal.
         */
        public double getOrderPrice() {
            return StrConvertTool.strToDouble(OP);
        }

        private String OQ;//委托数量

        public long getOrderQuantity() {
            return StrConvertTool.strToLong(OQ);
        }

        private String BAL;//剩余数量

        public long getBalance() {
            return StrConvertTool.strToLong(BAL);
        }

        private String WDT;//撤单时间

        public String getWithDrawTime() {
            return WDT;
        }

        /** Newest first: by ON, descending. */
        @Override
        public int compareTo(M_OrderInfo another) {
            // Both ON strings are parsed as longs, so the order is numeric: for ON "10" against
            // "9", Long.compare(9, 10) is negative and the "10" row sorts first, whereas a string
            // comparison would put "9" first.
            return Long.compare(StrConvertTool.strToLong(another.ON), StrConvertTool.strToLong(ON));
        }
    }
}
