/*
 * Reply holding an encrypted string JMC next to RETCODE and MESSAGE. getJMC hands back the string
 * exactly as received, with no decoding.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 获取加密串回应
 */
public class GetEncryptStrSingleResponseVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String JMC;     //  加密串

        public String getJMC() {
            return JMC;
        }

        /**
         * Named getRetCode with a capital C, unlike getRetcode in the other reply classes, so
         * callers must use this exact spelling.
         */
        public long getRetCode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
