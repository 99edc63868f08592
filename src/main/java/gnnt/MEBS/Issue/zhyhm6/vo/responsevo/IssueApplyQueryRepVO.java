/*
 * Holds the subscription-record reply that IssueApplyQueryReqVO.getRepVO creates. RESULT carries
 * the return code and message, and RESULTLIST wraps one M_ApplyInfo per subscription. Every field
 * is kept as the string received. The getters for price, quantity and status parse through
 * StrConvertTool on each call, while IDs, names and times are returned unchanged.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_apply_query: the subscription records.
 */
public class IssueApplyQueryRepVO extends RepVO {
    private IssueApplyQueryResult RESULT;

    public IssueApplyQueryResult getResult() {
        return RESULT;
    }

    private IssueApplyQueryResultList RESULTLIST;

    public IssueApplyQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueApplyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueApplyQueryResultList {
        private ArrayList<M_ApplyInfo> REC;

        /**
         * Returns the stored list reference, so a caller that sorts or filters it changes this
         * reply's contents.
         */
        public ArrayList<M_ApplyInfo> getApplyList() {
            return REC;
        }
    }

    public class M_ApplyInfo {
        private String AI;//申购编号

        public String getApplyID() {
            return AI;
        }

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

        private String P;//申购价格

        /**
         * Parsed to double, while AQ below is parsed to long. Both conversions run on every call
         * instead of once.
         */
        public double getApplyPrice() {
            return StrConvertTool.strToDouble(P);
        }

        private String AQ;//申购数量

        public long getApplyQTY() {
            return StrConvertTool.strToLong(AQ);
        }

        private String T;//申购时间

        public String getApplyTime() {
            return T;
        }

        private String S;//状态

        /**
         * Parsed to int from S. The meaning of each code is not defined in this class.
         */
        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }
    }
}
