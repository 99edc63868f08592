/*
 * Holds the reply to a trust application query: RESULT has the return code and message, and
 * RESULTLIST wraps M_TrustApplyInfo rows. Each row keeps its fields as strings; getters convert
 * the applied quantity to long and the status to int, and return the IDs and time unchanged.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_trustapply_query: the trader's trust applies.
 */
public class TrustApplyQueryRepVO extends RepVO {
    private TrustApplyQueryResult RESULT;

    public TrustApplyQueryResult getResult() {
        return RESULT;
    }

    private TrustApplyQueryResultList RESULTLIST;

    public TrustApplyQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TrustApplyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TrustApplyQueryResultList {
        private ArrayList<M_TrustApplyInfo> REC;

        public ArrayList<M_TrustApplyInfo> getTrustApplyList() {
            // Returns the field itself, not a copy; null if REC was never assigned.
            return REC;
        }
    }

    /**
     * Non-static inner class, so rows exist only as part of an enclosing TrustApplyQueryRepVO.
     */
    public class M_TrustApplyInfo {
        private String AI;//申请编号

        public String getApplyID() {
            return AI;
        }

        private String TPI;//托管计划编号

        public String getTrustPlanID() {
            return TPI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String WI;//仓库编号

        public String getWarehouseID() {
            return WI;
        }

        private String AQ;//申请数量

        /**
         * Parsed as a long on each call; the string field stays as received.
         */
        public long getApplyQuantity() {
            return StrConvertTool.strToLong(AQ);
        }

        private String BI;//仓单编号

        public String getBillID() {
            return BI;
        }

        private String S;//状态

        /**
         * Only the int value is offered; nothing here names the states.
         */
        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }

        private String T;//申请时间

        public String getTime() {
            return T;
        }
    }
}
