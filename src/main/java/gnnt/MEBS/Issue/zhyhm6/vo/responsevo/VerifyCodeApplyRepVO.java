/*
 * Holds the reply to a verification code application: RESULT has the return code, the message and
 * the code, which getVerifyCode returns as the raw string with no parsing.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_verifycode_apply.
 */
public class VerifyCodeApplyRepVO extends RepVO {
    private VerifyCodeApplyResult RESULT;

    public VerifyCodeApplyResult getResult() {
        return RESULT;
    }

    public class VerifyCodeApplyResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String VC;//提货验证码

        /**
         * Kept as a string, so any leading zeros in the code are preserved.
         */
        public String getVerifyCode() {
            return VC;
        }
    }
}
