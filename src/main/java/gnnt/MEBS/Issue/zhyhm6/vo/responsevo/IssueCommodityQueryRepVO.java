/*
 * Holds the issue-plan list reply. RESULT carries the return code and message, and RESULTLIST
 * wraps one M_IssueCommodityInfo per plan, each with its price, quantity bounds, date window and
 * status. The field IPI, with the same comment, also appears in IssueApplyQueryRepVO and
 * IssueTradeQueryRepVO. Raw strings are stored and are parsed by StrConvertTool only when a
 * numeric getter is called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_commodity_query: the issue plans open for subscription.
 */
public class IssueCommodityQueryRepVO extends RepVO {
    private IssueCommodityQueryResult RESULT;

    public IssueCommodityQueryResult getResult() {
        return RESULT;
    }

    private IssueCommodityQueryResultList RESULTLIST;

    public IssueCommodityQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueCommodityQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueCommodityQueryResultList {
        private ArrayList<M_IssueCommodityInfo> REC;

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<M_IssueCommodityInfo> getIssueCommodityList() {
            return REC;
        }
    }

    public class M_IssueCommodityInfo {
        private String IPI;//发行计划编号

        public String getIssuePlanID() {
            return IPI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String P;//发行价格

        public double getIssuePrice() {
            return StrConvertTool.strToDouble(P);
        }

        private String MINQ;//最小申购数量

        /**
         * MINQ and MAXQ are parsed independently to long. With MINQ "10" and MAXQ "500", the
         * getters return 10L and 500L.
         */
        public long getMinQuantity() {
            return StrConvertTool.strToLong(MINQ);
        }

        private String MAXQ;//最大申购数量

        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MAXQ);
        }

        private String SD;//开始日期

        /**
         * The start and end dates are returned as text with no parsing, so any date comparison has
         * to work on the raw format.
         */
        public String getStartDate() {
            return SD;
        }

        private String ED;//结束日期

        public String getEndDate() {
            return ED;
        }

        private String S;//状态

        /**
         * Parsed to int from S. The codes are not interpreted here.
         */
        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }
    }
}
