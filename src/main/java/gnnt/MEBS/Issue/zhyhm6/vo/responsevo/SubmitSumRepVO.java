/*
 * Holds the reply to a submit_num call, with only the return code, which getRetcode converts to a
 * long, and the message.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of submit_num.
 */
public class SubmitSumRepVO extends RepVO {
    private SubmitSumResult RESULT;

    public SubmitSumResult getResult() {
        return RESULT;
    }

    public class SubmitSumResult {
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
