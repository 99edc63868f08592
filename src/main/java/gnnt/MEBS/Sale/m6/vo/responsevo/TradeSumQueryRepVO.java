/*
 * Response of a trade summary grouped by commodity and buy/sell direction: a header with return
 * code and message, and a list of per-group totals of quantity, amount and fee. Fields are kept as
 * strings and converted on each getter call through StrConvertTool. Unlike the trade query header,
 * this header has no record count.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 成交汇总查询结果：按商品和买卖方向
 */
public class TradeSumQueryRepVO extends RepVO {
    private TradeSumQueryResult RESULT;

    public TradeSumQueryResult getResult() {
        return RESULT;
    }

    private TradeSumQueryResultList RESULTLIST;

    public TradeSumQueryResultList getResultList() {
        return RESULTLIST;
    }

    public class TradeSumQueryResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }
    }

    public class TradeSumQueryResultList {
        private ArrayList<M_TradeSumInfo> REC;

        /**
         * The list is returned as the live reference, not a copy, so edits through it change this
         * response.
         */
        public ArrayList<M_TradeSumInfo> getTradeSumList() {
            return REC;
        }
    }

    public class M_TradeSumInfo {
        private String COI;//商品编号

        public String getCommodityID() {
            return COI;
        }

        private String BS;//买卖方向 66-买入 83-卖出

        public short getBuySell() {
            return StrConvertTool.strToShort(BS);
        }

        private String TQ;//成交数量

        public long getTradeQuantity() {
            return StrConvertTool.strToLong(TQ);
        }

        private String TA;//成交金额

        /**
         * The amount is parsed as a double on every call, so totals summed from it carry
         * floating-point rounding.
         */
        public double getTradeAmount() {
            return StrConvertTool.strToDouble(TA);
        }

        private String TF;//手续费

        public double getTradeFee() {
            return StrConvertTool.strToDouble(TF);
        }
    }
}
