/*
 * Holds the delivery-apply list reply. RESULT gives the return code and message, and RESULTLIST
 * wraps one M_DeliveryInfo per apply. Quantity and status arrive as strings and are converted by
 * StrConvertTool each time their getter runs, while IDs and the apply time are returned as
 * received. DAI here has the same name and type as the field DeliverySureReqVO sends to confirm an
 * apply.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_delivery_query: the trader's delivery applies.
 */
public class DeliveryQueryRepVO extends RepVO {
    private DeliveryQueryResult RESULT;

    public DeliveryQueryResult getResult() {
        return RESULT;
    }

    private DeliveryQueryResultList RESULTLIST;

    public DeliveryQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class DeliveryQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class DeliveryQueryResultList {
        private ArrayList<M_DeliveryInfo> REC;

        /**
         * Returns the live list reference, so changes made by the caller are visible to every
         * other holder of this reply.
         */
        public ArrayList<M_DeliveryInfo> getDeliveryList() {
            return REC;
        }
    }

    public class M_DeliveryInfo {
        private String DAI;//提货申请编号

        public String getDeliveryApplyID() {
            return DAI;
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
         * Parsed to long rather than int, so quantities beyond the int range still fit.
         */
        public long getApplyQuantity() {
            return StrConvertTool.strToLong(AQ);
        }

        private String S;//状态 1-申请中 2-待确认 3-已撤销 4-已确认

        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }

        private String T;//申请时间

        /**
         * Returned as raw text with no date parsing, so any ordering by time is left to the
         * caller.
         */
        public String getTime() {
            return T;
        }
    }
}
