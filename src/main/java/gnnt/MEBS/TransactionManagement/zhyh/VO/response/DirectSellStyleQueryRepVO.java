/*
 * Reply carrying the pending-order style as the raw string PS, next to the usual RETCODE and
 * MESSAGE. The Result getters convert those strings on each call instead of storing parsed values.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 直销挂单风格查询回应
 */
public class DirectSellStyleQueryRepVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String PS;      //  挂单风格

        /**
         * Converts PS through StrConvertTool with -1 as an extra argument, unlike the one-argument
         * conversions used for RETCODE here and in the other reply classes.
         */
        public int getPendingOrderStyle() {
            return StrConvertTool.strToInt(PS, -1);
        }

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
