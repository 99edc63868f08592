/*
 * Reply to market_query. RESULT holds the return code and message, and RESULTLIST wraps the REC
 * list of markets. MarketInfo implements TradeManagerVO.IMarketInfo, so MemoryData can hand out
 * the same objects under that interface type.
 */
package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeManagerVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

/**
 * 市场列表回应
 */
public class MarketResponseVO extends RepVO {
    private Result RESULT;
    private ResultList RESULTLIST;

    public Result getResult() {
        return RESULT;
    }

    public ResultList getResultList() {
        return RESULTLIST;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;

        /**
         * queryMarkets treats a negative value as failure.
         */
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }

    public class ResultList {
        /**
         * May be null, and queryMarkets checks for that before copying.
         */
        private List<MarketInfo> REC;

        public List<MarketInfo> getMarketList() {
            return REC;
        }
    }

    /**
     * 市场
     */
    public static class MarketInfo implements TradeManagerVO.IMarketInfo {
        private String MARKETID;    //  市场Id
        private String NAME;        //  名称
        private String LOGO;        //  LOGO
        private String ISM6;        //  是否M6(1 是)
        private String ADDURL;      //  附加地址

        public int getMarketID() {
            // MARKETID is converted with StrConvertTool.strToInt on each call.
            // MemoryData.getMarketID, the module request and the quotation ids all use this value.
            return StrConvertTool.strToInt(MARKETID);
        }

        public String getName() {
            return NAME;
        }

        public String getLogo() {
            return LOGO;
        }

        public boolean getIsM6() {
            // Only the exact string "1" gives true; null or any other value gives false.
            return "1".equals(ISM6);
        }

        public String getAddURL() {
            return ADDURL;
        }
    }
}
