/*
 * Holds the reply to the maximum-subscribable-quantity query. Its result block adds MQ to the
 * usual return code and message. It has no record list, so the single figure comes from
 * getMaxQuantity, which parses MQ to long on each call.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_purchase_maxqty_query.
 */
public class IssuePurchaseMaxQtyQueryRepVO extends RepVO {
    private IssuePurchaseMaxQtyQueryResult RESULT;

    public IssuePurchaseMaxQtyQueryResult getResult() {
        return RESULT;
    }

    public class IssuePurchaseMaxQtyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String MQ;//最大可申购数量

        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MQ);
        }
    }
}
