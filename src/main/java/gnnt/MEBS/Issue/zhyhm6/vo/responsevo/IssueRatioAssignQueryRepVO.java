/*
 * Holds the ratio-placement list reply. RESULT gives the return code and message, and RESULTLIST
 * wraps one M_RatioAssignInfo per placement. Price, quantity and status are parsed from their
 * stored strings by StrConvertTool on each getter call, while IDs, names and dates are returned as
 * received. AI here shares its name with the field on ratio trade records in
 * IssueRatioTradeQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_ratioassign_query: the ratio placements open to the trader.
 */
public class IssueRatioAssignQueryRepVO extends RepVO {
    private IssueRatioAssignQueryResult RESULT;

    public IssueRatioAssignQueryResult getResult() {
        return RESULT;
    }

    private IssueRatioAssignQueryResultList RESULTLIST;

    public IssueRatioAssignQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueRatioAssignQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueRatioAssignQueryResultList {
        private ArrayList<M_RatioAssignInfo> REC;

        /**
         * Returns the stored list itself, so edits by a caller alter this reply.
         */
        public ArrayList<M_RatioAssignInfo> getRatioAssignList() {
            return REC;
        }
    }

    public class M_RatioAssignInfo {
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

        private String AQ;//可配售数量

        /**
         * Parsed to long, matching the other quantity getters in these replies.
         */
        public long getAssignQuantity() {
            return StrConvertTool.strToLong(AQ);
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

        private String S;//状态

        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }
    }
}
