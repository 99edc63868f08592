/*
 * Holds the reply to a trust trade query: RESULT has the return code and message, and RESULTLIST
 * wraps M_TrustTradeInfo rows. Each row keeps trade number, plan, commodity and time as strings,
 * and its getters parse the price to double and the quantity to long.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of trusttrade_query: trust purchase trades.
 */
public class TrustTradeQueryRepVO extends RepVO {
    private TrustTradeQueryResult RESULT;

    public TrustTradeQueryResult getResult() {
        return RESULT;
    }

    private TrustTradeQueryResultList RESULTLIST;

    public TrustTradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TrustTradeQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TrustTradeQueryResultList {
        private ArrayList<M_TrustTradeInfo> REC;

        public ArrayList<M_TrustTradeInfo> getTrustTradeList() {
            // Returns the field itself; null if REC was never assigned.
            return REC;
        }
    }

    /**
     * Unlike M_TradeInfo, this row is a non-static inner class, not Serializable and not
     * Comparable, so a list of them has no natural sort order.
     */
    public class M_TrustTradeInfo {
        private String TI;//成交号

        public String getTradeNO() {
            return TI;
        }

        private String TPI;//托管计划编号

        public String getTrustPlanID() {
            return TPI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String P;//价格

        public double getPrice() {
            // The price comes back as a double from strToDouble.
            return StrConvertTool.strToDouble(P);
        }

        private String Q;//数量

        public long getQuantity() {
            return StrConvertTool.strToLong(Q);
        }

        private String T;//时间

        public String getTime() {
            return T;
        }
    }
}
