/*
 * Response of a trade query: a result header with return code, message and record count, plus a
 * list of per-trade records. Every field is held as a string, and the getters convert it through
 * StrConvertTool into a long, int, short or double on each call, so the raw text is kept as
 * received. The classes never assign their fields themselves; the getters only read or convert
 * what has been set on them. The three holder types are non-static inner classes, so each instance
 * belongs to an enclosing TradeQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 成交查询结果
 */
public class TradeQueryRepVO extends RepVO {
    /**
     * Header and record list are separate fields, so either can be null when nothing has assigned
     * it; check both getters before use.
     */
    private TradeQueryResult RESULT;

    public TradeQueryResult getResult() {
        return RESULT;
    }

    private TradeQueryResultList RESULTLIST;

    public TradeQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TradeQueryResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }

        private String TC;//记录数

        public int getTotalRecords() {
            return StrConvertTool.strToInt(TC);
        }
    }

    public class TradeQueryResultList {
        /**
         * getTradeInfoList returns this list itself, so changes made through it alter the
         * response.
         */
        private ArrayList<M_TradeInfo> REC;

        public ArrayList<M_TradeInfo> getTradeInfoList() {
            return REC;
        }
    }

    public class M_TradeInfo {
        private String TI;//成交号

        public String getTradeNO() {
            return TI;
        }

        private String ON;//委托单号

        public String getOrderNO() {
            return ON;
        }

        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        /**
         * getBuySell returns the numeric code itself, so the text "83" becomes the short 83, which
         * means sell.
         */
        private String BS;//买卖方向 66-买入 83-卖出

        public short getBuySell() {
            return StrConvertTool.strToShort(BS);
        }

        private String OPT;//操作类型 1-挂牌 2-摘牌

        public int getOrderOperateType() {
            return StrConvertTool.strToInt(OPT);
        }

        private String TP;//成交价格

        public double getTradePrice() {
            return StrConvertTool.strToDouble(TP);
        }

        private String TQ;//成交数量

        public long getTradeQuantity() {
            return StrConvertTool.strToLong(TQ);
        }

        private String TT;//成交时间

        public String getTradeTime() {
            return TT;
        }

        private String TF;//手续费

        public double getTradeFee() {
            return StrConvertTool.strToDouble(TF);
        }
    }
}
