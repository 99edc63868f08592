/*
 * Login reply whose Result exposes the trader's identity, a random key, two must-change-password
 * flags and a permission string. Most getters return the raw strings unchanged. The flags and
 * RETCODE are converted on each call, and TradeMangerExtVO elsewhere keeps a session Id as a
 * string that NewTraderLoginChangePwdActivity parses back with Long.parseLong.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交易登录回应：成功时RETCODE为会话Id
 */
public class UserLoginRepVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String MI;      //  模块Id
        private String TI;      //  交易员Id
        private String TN;      //  交易员名称
        private String TY;      //  交易员类型
        private String RK;      //  随机密钥
        private String CTP;     //  是否需修改交易密码(1 是)
        private String CFP;     //  是否需修改资金密码(1 是)
        private String JSI;     //  权限，";"分隔

        public String getModuleID() {
            return MI;
        }

        public String getTraderId() {
            return TI;
        }

        public String getTraderName() {
            return TN;
        }

        public String getUserType() {
            return TY;
        }

        public String getRandomKey() {
            return RK;
        }

        /**
         * True only when CTP is exactly "1"; null or any other value counts as no change required.
         * isChangeFundPwd applies the same rule to CFP.
         */
        public boolean isChangeTradePwd() {
            return "1".equals(CTP);
        }

        public boolean isChangeFundPwd() {
            return "1".equals(CFP);
        }

        /**
         * Returns JSI unsplit, so callers must split on ";" themselves.
         */
        public String getJSI() {
            return JSI;
        }

        /**
         * Converted on each call through StrConvertTool.
         */
        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
