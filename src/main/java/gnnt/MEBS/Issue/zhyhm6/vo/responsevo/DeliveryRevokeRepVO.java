/*
 * Holds the reply to a delivery revoke. It carries only a result block: a return code parsed to
 * long on each call, and a message returned as received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_delivery_revoke.
 */
public class DeliveryRevokeRepVO extends RepVO {
    private DeliveryRevokeResult RESULT;

    public DeliveryRevokeResult getResult() {
        return RESULT;
    }

    public class DeliveryRevokeResult {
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
