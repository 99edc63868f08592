/*
 * Holds the reply to a delivery confirmation and is the type that DeliverySureReqVO.getRepVO
 * creates. It carries only a return code, parsed to long on demand, and a text message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_delivery_sure.
 */
public class DeliverySureRepVO extends RepVO {
    private DeliverySureResult RESULT;

    public DeliverySureResult getResult() {
        return RESULT;
    }

    public class DeliverySureResult {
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
