/*
 * Holds the reply to a holdings query, with the return code and message in RESULT and the
 * per-commodity rows in RESULTLIST. Quantities parse to longs and the average price to a double,
 * each only when its getter is called.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 持仓（按商品汇总）查询结果
 */
public class HoldingQueryRepVO extends RepVO {
    private HoldingQueryResult RESULT;

    public HoldingQueryResult getResult() {
        return RESULT;
    }

    private HoldingQueryResultList RESULTLIST;

    public HoldingQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class HoldingQueryResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class HoldingQueryResultList {
        private ArrayList<M_HoldingInfo> REC;

        /**
         * Returns the held list as it is, possibly null, with no empty-list fallback.
         */
        public ArrayList<M_HoldingInfo> getHoldingInfoList() {
            return REC;
        }
    }

    public class M_HoldingInfo {
        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String HQ;//持有数量

        /**
         * HQ and FQ are parsed separately. Nothing here subtracts the frozen quantity from the
         * held quantity.
         */
        public long getHoldingQTY() {
            return StrConvertTool.strToLong(HQ);
        }

        private String FQ;//冻结数量（挂牌卖出未成交）

        public long getFrozenQTY() {
            return StrConvertTool.strToLong(FQ);
        }

        private String AP;//持仓均价

        public double getAvgPrice() {
            // AP is parsed to a double each time, so "12.30" gives 12.3.
            return StrConvertTool.strToDouble(AP);
        }
    }
}
