/*
 * Holds the holdings-detail reply that HoldingDetailReqVO.getRepVO creates. RESULT carries the
 * return code, the message and the UT stamp, and RESULTLIST wraps one M_HoldingDetailInfo per
 * holding. The UT read here can be passed back through HoldingDetailReqVO.setUpdateTime on a later
 * request. Records are Comparable by HN, so Collections.sort on the list orders them without
 * needing a separate comparator.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * Response of holddetail_query: the holdings changed since the update time sent (all when none).
 */
public class HoldingDetailRepVO extends RepVO {
    private HoldingDetailResult RESULT;

    public HoldingDetailResult getResult() {
        return RESULT;
    }

    private HoldingDetailResultList RESULTLIST;

    public HoldingDetailResultList getResultList() {
        return RESULTLIST;
    }

    public class HoldingDetailResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String UT;//最后更新时间

        /**
         * Returned as raw text, unchanged, so it can be handed back to a request as is.
         */
        public String getUpdateTime() {
            return UT;
        }
    }

    public class HoldingDetailResultList {
        private ArrayList<M_HoldingDetailInfo> REC;

        public ArrayList<M_HoldingDetailInfo> getHoldingDetailInfoList() {
            // Returns the stored list, not a copy, so sorting it in place reorders this reply's
            // records.
            return REC;
        }
    }

    public class M_HoldingDetailInfo implements Comparable<M_HoldingDetailInfo> {
        private String HN;//持仓流水号

        public String getHoldingNO() {
            return HN;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String P;//开仓均价

        public double getPrice() {
            return StrConvertTool.strToDouble(P);
        }

        private String OQ;//开仓数量

        /**
         * OQ and DQ are parsed as int while HQ is parsed as long, so these three quantities have
         * different ranges.
         */
        public int getOpenQuantity() {
            return StrConvertTool.strToInt(OQ);
        }

        private String HQ;//持仓数量

        public long getHoldingQTY() {
            return StrConvertTool.strToLong(HQ);
        }

        private String DQ;//可交收数量

        public int getDeliveryQuantity() {
            return StrConvertTool.strToInt(DQ);
        }

        private String HF;//持仓保证金

        public double getHoldingSum() {
            return StrConvertTool.strToDouble(HF);
        }

        private String HT;//建仓时间

        public String getHoldingTime() {
            return HT;
        }

        /** Newest first: by HN, descending. */
        @Override
        public int compareTo(M_HoldingDetailInfo another) {
            // The arguments are swapped to give descending order, and HN is compared as a number
            // rather than as text. With HN "10" and "9", Long.compare(9, 10) is negative, so "10"
            // sorts first, whereas string order would put "9" first.
            return Long.compare(StrConvertTool.strToLong(another.HN), StrConvertTool.strToLong(HN));
        }
    }
}
