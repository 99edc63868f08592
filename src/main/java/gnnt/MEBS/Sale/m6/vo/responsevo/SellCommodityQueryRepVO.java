/*
 * Holds the answer to a query for delistable commodities. RESULT carries the return code and
 * message, and RESULTLIST carries one row per sell listing. Each row keeps its values as text, and
 * the price and remaining quantity are parsed only in their getters.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 可摘牌商品查询结果：挂牌卖出的商品及剩余数量
 */
public class SellCommodityQueryRepVO extends RepVO {
    private SellCommodityQueryResult RESULT;

    public SellCommodityQueryResult getResult() {
        return RESULT;
    }

    private SellCommodityQueryResultList RESULTLIST;

    public SellCommodityQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class SellCommodityQueryResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class SellCommodityQueryResultList {
        private ArrayList<M_SellCommodityInfo> REC;

        public ArrayList<M_SellCommodityInfo> getSellCommodityList() {
            // Returns the list as held, which may be null, so callers must check for null before
            // looping.
            return REC;
        }
    }

    public class M_SellCommodityInfo {
        private String ON;//挂牌单号

        /**
         * The listing number stays as text and is not converted.
         */
        public String getOrderNO() {
            return ON;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String CON;//商品名称

        public String getCommodityName() {
            return CON;
        }

        private String P;//挂牌价格

        public double getPrice() {
            // P is parsed to a double on each call, so "8.5" gives 8.5.
            return StrConvertTool.strToDouble(P);
        }

        private String Q;//剩余数量

        public long getQuantity() {
            // Q is parsed to a long each time, so "300" gives 300 units remaining on this listing.
            return StrConvertTool.strToLong(Q);
        }
    }
}
