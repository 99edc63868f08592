/*
 * Holds the reply to a pick-up or transfer-to-mall application as one RESULT block. getRetcode
 * parses the RETCODE text to a long, and the message is returned as text.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 提货/转商城申请结果
 */
public class IntegralApplyRepVO extends RepVO {
    private IntegralApplyResult RESULT;

    public IntegralApplyResult getResult() {
        return RESULT;
    }

    public class IntegralApplyResult {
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
