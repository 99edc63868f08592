/*
 * Holds the reply to a system status query: RESULT has the return code and message, the trade day
 * as a raw string, and SS, which getSysStatus converts to an int on each call.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of sysstatus_query.
 */
public class SysStatusQueryRepVO extends RepVO {
    private SysStatusQueryResult RESULT;

    public SysStatusQueryResult getResult() {
        return RESULT;
    }

    public class SysStatusQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String TD;//交易日

        public String getTradeDay() {
            return TD;
        }

        private String SS;//系统状态

        /**
         * Only the int form is exposed; nothing here maps the value to named states.
         */
        public int getSysStatus() {
            return StrConvertTool.strToInt(SS);
        }
    }
}
