/*
 * Holds the reply to a trust purchase order query: RESULT has the return code and message, and
 * RESULTLIST wraps M_TrustPurchaseInfo rows. Each row keeps its fields as strings; getters convert
 * the purchase quantity to long and the status to int, and return the IDs and time as strings.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of trust_purchaseorder_query: the trader's trust purchases.
 */
public class TrustPurchaseOrderQueryRepVO extends RepVO {
    private TrustPurchaseOrderQueryResult RESULT;

    public TrustPurchaseOrderQueryResult getResult() {
        return RESULT;
    }

    private TrustPurchaseOrderQueryResultList RESULTLIST;

    public TrustPurchaseOrderQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TrustPurchaseOrderQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TrustPurchaseOrderQueryResultList {
        private ArrayList<M_TrustPurchaseInfo> REC;

        public ArrayList<M_TrustPurchaseInfo> getTrustPurchaseList() {
            // Returns the field itself, not a copy; null if REC was never assigned.
            return REC;
        }
    }

    /**
     * Non-static inner class, so rows belong to an enclosing TrustPurchaseOrderQueryRepVO
     * instance.
     */
    public class M_TrustPurchaseInfo {
        private String PI;//申购编号

        public String getPurchaseID() {
            return PI;
        }

        private String TPI;//托管计划编号

        public String getTrustPlanID() {
            return TPI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String IQ;//申购数量

        /**
         * The quantity is read from the IQ field; the getter name and the field name differ.
         */
        public long getPurchaseQuantity() {
            return StrConvertTool.strToLong(IQ);
        }

        private String S;//状态

        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }

        private String T;//申购时间

        public String getTime() {
            return T;
        }
    }
}
