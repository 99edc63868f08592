/*
 * Holds a list-style answer for the business queries. It reuses the result block of BusinessRepVO
 * and adds the records. getRecords returns the REC list, or a fresh empty list when there is none,
 * so callers can loop without null checks. Each record exposes a few picked fields and renders
 * every non-null field as a labelled line in toString, with the status code turned into a word.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务/交收查询结果：计划、申请、认购、配售、成交、仓单、交收和转让记录
 */
public class BusinessQueryRepVO extends BusinessRepVO {
    /**
     * These labels line up with the values array in toString position by position, 23 entries
     * each. Adding, removing or reordering a field means changing both arrays together.
     */
    private static final String[] LABELS = {"商品代码", "商品名称", "发行计划", "托管计划", "编号", "认购编号", "成交号",
            "申请编号", "申请编号", "仓单号", "仓库", "价格", "数量", "数量", "数量", "数量", "最小数量", "最大数量", "费用",
            "开始日期", "结束日期", "时间", "状态"};
    private BusinessQueryResultList RESULTLIST;

    @Override
    public List<M_BusinessInfo> getRecords() {
        // Returns a new empty list when the wrapper or its REC is absent, and otherwise the same
        // list object held here.
        return RESULTLIST == null || RESULTLIST.REC == null ? new ArrayList<M_BusinessInfo>() : RESULTLIST.REC;
    }

    public class BusinessQueryResultList {
        private ArrayList<M_BusinessInfo> REC;
    }

    public class M_BusinessInfo {
        private String COI, CON, IPI, TPI, AI, PI, TI, DAI, TAI, BI, WI, P, Q, AQ, IQ, TQ, MINQ, MAXQ, F, SD, ED, T, S;

        public String getCommodityID() {
            return COI;
        }

        public String getPlanID() {
            // IPI is returned when both plan IDs are set; TPI is returned only when IPI is null.
            return IPI != null ? IPI : TPI;
        }

        //申请、配售、认购、交收或转让的编号
        public String getID() {
            // Takes the first non-null of AI, PI, DAI and TAI, in that order, and returns null if
            // all four are null. TI is never consulted.
            return AI != null ? AI : PI != null ? PI : DAI != null ? DAI : TAI;
        }

        public String getBillID() {
            return BI;
        }

        public String getApplyQuantity() {
            return AQ;
        }

        public String getStatus() {
            return S;
        }

        //各字段逐行显示
        @Override
        public String toString() {
            String[] values = {COI, CON, IPI, TPI, AI, PI, TI, DAI, TAI, BI, WI, P, Q, AQ, IQ, TQ, MINQ, MAXQ, F, SD, ED, T, S};
            if (S != null) {
                // Records with DAI or TAI set use the four-word status list, and the others use
                // the three-word list. For example, S "2" gives 待确认 when DAI is set and 已撤销 when
                // it is not.
                String[] names = DAI != null || TAI != null ? new String[]{"申请中", "待确认", "已撤销", "已完成"} : new String[]{"待处理", "已撤销", "已完成"};
                int status = StrConvertTool.strToInt(S);
                // A code is replaced only when it lies between 1 and the list length. Any other
                // value, such as "4" on the three-word list, keeps the raw S text.
                values[values.length - 1] = status > 0 && status <= names.length ? names[status - 1] : S;
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    // Null fields are skipped, and a newline goes before every entry except the
                    // first, so the output reads like 商品代码：X followed by 状态：已完成.
                    text.append(text.length() > 0 ? "\n" : "").append(LABELS[i]).append("：").append(values[i]);
                }
            }
            return text.toString();
        }
    }
}
