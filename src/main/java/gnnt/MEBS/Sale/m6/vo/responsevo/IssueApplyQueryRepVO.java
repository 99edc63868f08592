/*
 * Holds the reply to a subscription query, with the return code and message in RESULT and the
 * application rows in RESULTLIST. Each row keeps every value as text. Its getters parse the status
 * and quantity to ints and the price and frozen amounts to doubles on each call. Dates and times
 * are returned as text. Rows can be sorted with Collections.sort because compareTo orders them by
 * application ID, with the largest first.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 申购查询结果
 */
public class IssueApplyQueryRepVO extends RepVO {
    private IssueApplyQueryResult RESULT;

    public IssueApplyQueryResult getResult() {
        return RESULT;
    }

    private IssueApplyQueryResultList RESULTLIST;

    public IssueApplyQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class IssueApplyQueryResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class IssueApplyQueryResultList {
        private ArrayList<M_ApplyInfo> REC;

        public ArrayList<M_ApplyInfo> getIssueInfoList() {
            // Returns the held list itself, which may be null, so check for null before sorting
            // it.
            return REC;
        }
    }

    /**
     * 按申购编号倒序排列（新的在前）
     */
    public class M_ApplyInfo implements Comparable<M_ApplyInfo> {
        private String AI;//申购编号
        private String IPI;//发行计划编号
        private String COI;//商品编号
        private String CON;//商品名称
        private String SD;//申购开始日期
        private String ED;//申购结束日期
        private String S;//状态
        private String P;//申购价格
        private String AQ;//申购数量
        private String AT;//申购时间
        private String FHK;//冻结货款
        private String FF;//冻结手续费

        public String getApplyID() {
            return AI;
        }

        public String getIssuePlanID() {
            return IPI;
        }

        public String getCommodityID() {
            return COI;
        }

        public String getCommodityName() {
            return CON;
        }

        public String getStartDate() {
            return SD;
        }

        public String getEndDate() {
            return ED;
        }

        public int getStatus() {
            // S is parsed to an int on each call, so "2" gives 2.
            return StrConvertTool.strToInt(S);
        }

        public double getApplyPrice() {
            return StrConvertTool.strToDouble(P);
        }

        public int getApplyQTY() {
            // The quantity is parsed to an int here, where other responses in this package use
            // longs for quantities.
            return StrConvertTool.strToInt(AQ);
        }

        public String getApplyTime() {
            return AT;
        }

        /**
         * FHK and FF are parsed separately to doubles, and no combined frozen total is computed.
         */
        public double getFrozenHK() {
            return StrConvertTool.strToDouble(FHK);
        }

        public double getFrozenFee() {
            return StrConvertTool.strToDouble(FF);
        }

        @Override
        public int compareTo(M_ApplyInfo another) {
            // The arguments are reversed to give a descending order. For IDs "12" and "15",
            // comparing 12 against 15 returns Long.compare(15, 12) = 1, so 15 sorts first. Equal
            // IDs return 0.
            return Long.compare(StrConvertTool.strToLong(another.AI), StrConvertTool.strToLong(AI));
        }
    }
}
