/*
 * Holds the reply to cancelling an out-of-warehouse application in public fields. getRetcode
 * parses the RETCODE text to a long on every call.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 撤销出库申请结果
 */
public class LogOutBillRepVO extends RepVO {
    public Result RESULT;

    public class Result {
        public String RETCODE;
        public String MESSAGE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }
    }
}
