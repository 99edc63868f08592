/*
 * Reply wrapper whose Result keeps RETCODE and MESSAGE as raw strings. getRetcode converts RETCODE
 * through StrConvertTool on every call, and getResult returns null until RESULT is populated.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 在线心跳回应
 */
public class CheckUserRepVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
