/*
 * Holds the reply to a dispatch-fee confirmation in public fields. getRetcode parses RETCODE to a
 * long on each call, and MESSAGE is read directly as text.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 确认配送费结果
 */
public class ConfirmDispatchFeeRepVO extends RepVO {
    public Result RESULT;

    public class Result {
        public String RETCODE;
        public String MESSAGE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }
    }
}
