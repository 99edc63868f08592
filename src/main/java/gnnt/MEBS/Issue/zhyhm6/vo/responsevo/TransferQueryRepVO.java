/*
 * Holds the reply to a transfer query: RESULT has the return code and message, and RESULTLIST
 * wraps M_TransferInfo rows. Each row stores every field as a string, and getters convert quantity
 * to long, fund to double and status to int, while IDs, the counterparty fields and time come back
 * as strings.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of issue_transfer_query: the trader's transfer applies.
 */
public class TransferQueryRepVO extends RepVO {
    private TransferQueryResult RESULT;

    public TransferQueryResult getResult() {
        return RESULT;
    }

    private TransferQueryResultList RESULTLIST;

    public TransferQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TransferQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TransferQueryResultList {
        private ArrayList<M_TransferInfo> REC;

        public ArrayList<M_TransferInfo> getTransferList() {
            // Returns the field itself, so changes the caller makes alter this response; null if
            // REC was never assigned.
            return REC;
        }
    }

    /**
     * Non-static inner class, so each row is bound to an enclosing TransferQueryRepVO instance.
     */
    public class M_TransferInfo {
        private String TAI;//转让申请编号

        public String getTransferApplyID() {
            return TAI;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String TQ;//转让数量

        public long getTransferQuantity() {
            return StrConvertTool.strToLong(TQ);
        }

        private String ABT;//对方类型

        /**
         * Returned exactly as received, with no conversion or check.
         */
        public String getABT() {
            return ABT;
        }

        private String ABI;//对方编号

        public String getABI() {
            return ABI;
        }

        private String F;//所需资金

        public double getFund() {
            return StrConvertTool.strToDouble(F);
        }

        private String S;//状态 1-申请中 2-待确认 3-已撤销 4-已确认

        /**
         * Only the int is exposed; the existing field comment lists the codes and nothing here
         * turns them into named states.
         */
        public int getStatus() {
            return StrConvertTool.strToInt(S);
        }

        private String T;//申请时间

        public String getTime() {
            return T;
        }
    }
}
