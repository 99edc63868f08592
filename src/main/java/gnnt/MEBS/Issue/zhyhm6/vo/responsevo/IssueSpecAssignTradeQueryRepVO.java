/*
 * Holds the special-placement trade list reply. RESULT gives the return code and message, and
 * RESULTLIST wraps one M_SpecTradeInfo per trade. Price is parsed to double and quantity to long
 * on each getter call. The IDs and the time are returned as received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_specassign_trade_query: special placement trades.
 */
public class IssueSpecAssignTradeQueryRepVO extends RepVO {
    private IssueSpecAssignTradeQueryResult RESULT;

    public IssueSpecAssignTradeQueryResult getResult() {
        return RESULT;
    }

    private IssueSpecAssignTradeQueryResultList RESULTLIST;

    public IssueSpecAssignTradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueSpecAssignTradeQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueSpecAssignTradeQueryResultList {
        private ArrayList<M_SpecTradeInfo> REC;

        /**
         * Returns the live list, so changes by a caller are seen by every holder of this reply.
         */
        public ArrayList<M_SpecTradeInfo> getSpecTradeList() {
            return REC;
        }
    }

    public class M_SpecTradeInfo {
        private String AI;//配售编号

        /**
         * Same field name as the placement ID in IssueSpecAssignOrderQueryRepVO, so trades can be
         * matched to placements by equal strings.
         */
        public String getAssignID() {
            return AI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String P;//价格

        public double getPrice() {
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
