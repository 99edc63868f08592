/*
 * Holds the reply to a system time query: RESULT has the return code, the message and the trade
 * day, which getTradeDay returns unparsed as the string received.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of systime_query: the trade day.
 */
public class SysTimeQueryRepVO extends RepVO {
    private SysTimeQueryResult RESULT;

    public SysTimeQueryResult getResult() {
        return RESULT;
    }

    public class SysTimeQueryResult {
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
    }
}
