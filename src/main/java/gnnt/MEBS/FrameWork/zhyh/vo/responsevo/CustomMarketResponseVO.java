/*
 * Reply to module_query with three parts: RESULT, MRESULTLIST and SRESULTLIST. Any of them can be
 * null, and queryMarkets checks each before use. Result turns the RETCODE string into a number
 * through StrConvertTool. MResultList and SResultList each wrap a REC list, of trade modules and
 * of trade server addresses respectively.
 */
package gnnt.MEBS.FrameWork.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

/**
 * 市场的交易模块(MRESULTLIST)及交易服务器地址(SRESULTLIST)回应
 */
public class CustomMarketResponseVO extends RepVO {
    private Result RESULT;
    private MResultList MRESULTLIST;
    private SResultList SRESULTLIST;

    public Result getResult() {
        return RESULT;
    }

    public MResultList getMResultList() {
        return MRESULTLIST;
    }

    public SResultList getSResultList() {
        return SRESULTLIST;
    }

    /**
     * queryMarkets treats a negative code as failure and returns MESSAGE to the caller.
     */
    public class Result {
        private String RETCODE;
        private String MESSAGE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }

    public class MResultList {
        /**
         * May be null, and queryMarkets checks for that before copying.
         */
        private List<MResultInfo> REC;

        public List<MResultInfo> getMResultInfos() {
            return REC;
        }
    }

    public class SResultList {
        private List<SResultInfo> REC;

        public List<SResultInfo> getSResultInfos() {
            return REC;
        }
    }

    /**
     * 交易模块
     */
    public static class MResultInfo {
        private String MODULEID;        //  模块Id
        private String NAME;            //  交易模式名称
        private String TRADEMODEID;     //  交易模式Id

        /**
         * The method name is spelled getModulID and returns MODULEID.
         */
        public String getModulID() {
            return MODULEID;
        }

        public String getName() {
            return NAME;
        }

        /**
         * MainIssueFragment compares this with "1", and WelcomeActivity uses it for tradeModeIds,
         * tradeType and the hqMarketID suffix.
         */
        public String getTradeModelID() {
            return TRADEMODEID;
        }
    }

    /**
     * 交易服务器地址
     */
    public static class SResultInfo {
        private String TRADEMODEID;     //  交易模式Id
        private String TRADENAME;       //  服务名称
        private String TRADEURL;        //  服务地址
        private String TRADETYPE;       //  服务类型

        public String getTradeModelID() {
            return TRADEMODEID;
        }

        public String getTradeName() {
            return TRADENAME;
        }

        public String getTradeURL() {
            return TRADEURL;
        }

        /**
         * Returns the raw TRADETYPE string without conversion.
         */
        public String getTRADETYPE() {
            return TRADETYPE;
        }
    }
}
