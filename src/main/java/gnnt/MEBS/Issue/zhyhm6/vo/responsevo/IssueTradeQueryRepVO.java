/*
 * Holds the subscription-trade list reply. RESULT gives the return code and message, and
 * RESULTLIST wraps one M_IssueTradeInfo per trade. The trade number, plan ID, commodity ID and
 * time are returned as stored text. Price and quantity are parsed by StrConvertTool each time they
 * are read.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_trade_query: subscription trades.
 */
public class IssueTradeQueryRepVO extends RepVO {
    private IssueTradeQueryResult RESULT;

    public IssueTradeQueryResult getResult() {
        return RESULT;
    }

    private IssueTradeQueryResultList RESULTLIST;

    public IssueTradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueTradeQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueTradeQueryResultList {
        private ArrayList<M_IssueTradeInfo> REC;

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<M_IssueTradeInfo> getIssueTradeList() {
            return REC;
        }
    }

    public class M_IssueTradeInfo {
        private String TI;//成交号

        public String getTradeNO() {
            return TI;
        }

        private String IPI;//发行计划编号

        /**
         * Shares its name and comment with the plan ID in IssueCommodityQueryRepVO, so trades can
         * be grouped under their plan by comparing these strings.
         */
        public String getIssuePlanID() {
            return IPI;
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
