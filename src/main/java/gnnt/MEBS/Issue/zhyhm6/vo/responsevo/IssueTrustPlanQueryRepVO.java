/*
 * Holds the trust-plan list reply. RESULT gives the return code and message, and RESULTLIST wraps
 * one M_TrustPlanInfo per plan, each with a commodity, a date window and quantity bounds. Only
 * MINQ and MAXQ are parsed, to long, on each call. The IDs, the name and the dates are returned as
 * raw strings.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_trustplan_query: the trust plans.
 */
public class IssueTrustPlanQueryRepVO extends RepVO {
    private IssueTrustPlanQueryResult RESULT;

    public IssueTrustPlanQueryResult getResult() {
        return RESULT;
    }

    private IssueTrustPlanQueryResultList RESULTLIST;

    public IssueTrustPlanQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueTrustPlanQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueTrustPlanQueryResultList {
        private ArrayList<M_TrustPlanInfo> REC;

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<M_TrustPlanInfo> getTrustPlanList() {
            return REC;
        }
    }

    public class M_TrustPlanInfo {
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

        private String SD;//开始日期

        /**
         * The start and end dates stay as text, so comparing them is left to the caller.
         */
        public String getStartDate() {
            return SD;
        }

        private String ED;//结束日期

        public String getEndDate() {
            return ED;
        }

        private String MINQ;//最小数量

        /**
         * MINQ and MAXQ are parsed separately. With MINQ "5" and MAXQ "100", the getters return 5L
         * and 100L.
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
