/*
 * Reply describing which retail features the market allows, kept as raw strings. The Result
 * methods turn each flag into a boolean with the same rule: only the exact string "1" means yes.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 零售显示风格查询回应
 */
public class SaleStyleQueryRepVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String SB;      //  是否支持买入(1 是)
        private String SBP;     //  是否支持批量摘牌(1 是)

        /**
         * Example: SB "1" gives true, while "0", "true", " 1" or null all give false, since
         * "1".equals(null) is false.
         */
        public boolean isSupportBuy() {
            return "1".equals(SB);
        }

        public boolean isSupportBatchPicking() {
            return "1".equals(SBP);
        }

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
