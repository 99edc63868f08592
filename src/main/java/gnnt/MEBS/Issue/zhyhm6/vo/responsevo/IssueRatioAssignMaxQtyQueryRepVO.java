/*
 * Holds the reply to the maximum ratio-placement quantity query. The result block carries a return
 * code, a message and MQ. It has no record list; getMaxQuantity parses MQ to long every time it is
 * called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * Response of issue_ratioassign_maxqty_query.
 */
public class IssueRatioAssignMaxQtyQueryRepVO extends RepVO {
    private IssueRatioAssignMaxQtyQueryResult RESULT;

    public IssueRatioAssignMaxQtyQueryResult getResult() {
        return RESULT;
    }

    public class IssueRatioAssignMaxQtyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String MQ;//最大可配售数量

        public long getMaxQuantity() {
            return StrConvertTool.strToLong(MQ);
        }
    }
}
