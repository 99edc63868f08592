/*
 * Holds the reply to a firm information query: a return code and message, the firm ID and name,
 * and three money amounts. The amounts stay as text until their getters parse them to doubles on
 * each call.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交易商信息查询结果
 */
public class FirmInfoRepVO extends RepVO {
    private FirmInfoResult RESULT;

    public FirmInfoResult getResult() {
        return RESULT;
    }

    public class FirmInfoResult {
        private String RETCODE;//返回码

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;//返回信息

        public String getRetMessage() {
            return MESSAGE;
        }

        private String FI;//交易商代码

        public String getFirmID() {
            return FI;
        }

        private String FN;//交易商名称

        public String getFirmName() {
            return FN;
        }

        private String F;//资金余额

        /**
         * The balance, frozen and usable amounts are parsed independently, and nothing here checks
         * how they relate to one another.
         */
        public double getFunds() {
            return StrConvertTool.strToDouble(F);
        }

        private String FF;//冻结资金

        public double getFrozenFunds() {
            return StrConvertTool.strToDouble(FF);
        }

        private String UF;//可用资金

        public double getUsableFunds() {
            return StrConvertTool.strToDouble(UF);
        }
    }
}
