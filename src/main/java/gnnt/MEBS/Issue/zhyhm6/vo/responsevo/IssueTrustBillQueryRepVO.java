/*
 * Holds the warehouse-bill list reply. RESULT gives the return code and message, and RESULTLIST
 * wraps one M_TrustBillInfo per bill, each with its commodity, warehouse and quantity. Only the
 * quantity is parsed, to long, on each call. The IDs are returned as received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_trust_bill_query: warehouse bills usable for a trust apply.
 */
public class IssueTrustBillQueryRepVO extends RepVO {
    private IssueTrustBillQueryResult RESULT;

    public IssueTrustBillQueryResult getResult() {
        return RESULT;
    }

    private IssueTrustBillQueryResultList RESULTLIST;

    public IssueTrustBillQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueTrustBillQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueTrustBillQueryResultList {
        private ArrayList<M_TrustBillInfo> REC;

        /**
         * Returns the live list reference, so caller edits change this reply.
         */
        public ArrayList<M_TrustBillInfo> getTrustBillList() {
            return REC;
        }
    }

    public class M_TrustBillInfo {
        private String BI;//仓单编号

        public String getBillID() {
            return BI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String WI;//仓库编号

        public String getWarehouseID() {
            return WI;
        }

        private String Q;//数量

        /**
         * Parsed to long from Q each time it is called.
         */
        public long getQuantity() {
            return StrConvertTool.strToLong(Q);
        }
    }
}
