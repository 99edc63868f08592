/*
 * Holds the reply to a delivery apply. It has only a result block: a return code, parsed to long
 * on each call, and a message kept as text.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_delivery_apply.
 */
public class DeliveryApplyRepVO extends RepVO {
    private DeliveryApplyResult RESULT;

    public DeliveryApplyResult getResult() {
        return RESULT;
    }

    public class DeliveryApplyResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }
}
