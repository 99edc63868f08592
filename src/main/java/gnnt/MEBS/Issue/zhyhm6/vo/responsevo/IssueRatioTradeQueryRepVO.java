/*
 * Holds the ratio-placement trade list reply. RESULT gives the return code and message, and
 * RESULTLIST wraps one M_RatioTradeInfo per trade, each with a price, a quantity and a time. Price
 * and quantity are parsed from strings on every getter call, while the time is returned as raw
 * text.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_radiotrade_query: ratio placement trades.
 */
public class IssueRatioTradeQueryRepVO extends RepVO {
    private IssueRatioTradeQueryResult RESULT;

    public IssueRatioTradeQueryResult getResult() {
        return RESULT;
    }

    private IssueRatioTradeQueryResultList RESULTLIST;

    public IssueRatioTradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueRatioTradeQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueRatioTradeQueryResultList {
        private ArrayList<M_RatioTradeInfo> REC;

        /**
         * Returns the live list reference, not a copy.
         */
        public ArrayList<M_RatioTradeInfo> getRatioTradeList() {
            return REC;
        }
    }

    public class M_RatioTradeInfo {
        private String AI;//配售编号

        /**
         * Same field name as the placement ID in IssueRatioAssignQueryRepVO, so trades can be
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

        /**
         * Parsed to double on each call, while Q below is parsed to long.
         */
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
