/*
 * Holds the special-placement list reply. RESULT gives the return code and message, and RESULTLIST
 * wraps one M_SpecAssignInfo per placement. Price, quantity and status are parsed from their
 * stored strings by StrConvertTool whenever a getter runs. IDs, names and dates come back exactly
 * as received. AI shares its name with the ID on special trade records in
 * IssueSpecAssignTradeQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_specassign_order_query: the special placements of the trader.
 */
public class IssueSpecAssignOrderQueryRepVO extends RepVO {
    private IssueSpecAssignOrderQueryResult RESULT;

    public IssueSpecAssignOrderQueryResult getResult() {
        return RESULT;
    }

    private IssueSpecAssignOrderQueryResultList RESULTLIST;

    public IssueSpecAssignOrderQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueSpecAssignOrderQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueSpecAssignOrderQueryResultList {
        private ArrayList<M_SpecAssignInfo> REC;

        /**
         * Returns the stored list itself, so sorting or removing entries changes this reply.
         */
        public ArrayList<M_SpecAssignInfo> getSpecAssignList() {
            return REC;
        }
    }

    public class M_SpecAssignInfo {
        private String AI;//配售编号

        public String getAssignID() {
            return AI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String P;//配售价格

        public double getPrice() {
            return StrConvertTool.strToDouble(P);
        }

        private String AQ;//配售数量

        /**
         * Parsed to long, like the quantity getters in the other replies.
         */
        public long getAssignQuantity() {
            return StrConvertTool.strToLong(AQ);
        }

        private String SD;//开始日期

        /**
         * The start and end dates are kept as text, so comparing them is left to the caller.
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
