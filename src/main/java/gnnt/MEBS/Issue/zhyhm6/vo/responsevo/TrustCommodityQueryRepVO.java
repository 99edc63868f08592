/*
 * Holds the reply to a trust commodity query: RESULT has the return code and message, and
 * RESULTLIST wraps M_TrustCommodityInfo rows. Each row keeps the plan, commodity ID and name as
 * strings, and its getters parse the price to double and the minimum and maximum quantities to
 * long.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of trust_commodity_query: commodities open for trust purchase.
 */
public class TrustCommodityQueryRepVO extends RepVO {
    private TrustCommodityQueryResult RESULT;

    public TrustCommodityQueryResult getResult() {
        return RESULT;
    }

    private TrustCommodityQueryResultList RESULTLIST;

    public TrustCommodityQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TrustCommodityQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TrustCommodityQueryResultList {
        private ArrayList<M_TrustCommodityInfo> REC;

        public ArrayList<M_TrustCommodityInfo> getTrustCommodityList() {
            // Returns the field itself; null if REC was never assigned.
            return REC;
        }
    }

    /**
     * Non-static inner class, so each row is tied to an enclosing TrustCommodityQueryRepVO.
     */
    public class M_TrustCommodityInfo {
        private String TPI;//托管计划编号

        public String getTrustPlanID() {
            return TPI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String P;//价格

        public double getPrice() {
            return StrConvertTool.strToDouble(P);
        }

        private String MINQ;//最小数量

        /**
         * The minimum and maximum are parsed separately; nothing here checks that the minimum is
         * no larger than the maximum.
         */
        public long getMinQuantity() {
            return StrConvertTool.strToLong(MINQ);
        }

        private String MAXQ;//最大数量

        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MAXQ);
        }
    }
}
