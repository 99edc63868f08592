/*
 * Holds the reply to a query for the largest trust purchase allowed: RESULT has the return code,
 * message and MQ, which getMaxQuantity converts to a long.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of trust_purchase_maxqty_query.
 */
public class TrustPurchaseMaxQtyQueryRepVO extends RepVO {
    private TrustPurchaseMaxQtyQueryResult RESULT;

    public TrustPurchaseMaxQtyQueryResult getResult() {
        return RESULT;
    }

    public class TrustPurchaseMaxQtyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String MQ;//最大可申购数量

        /**
         * Parsed on every call from the string field, which is never changed here.
         */
        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MQ);
        }
    }
}
