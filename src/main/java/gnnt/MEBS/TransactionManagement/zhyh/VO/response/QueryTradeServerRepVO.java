/*
 * Declares only the nested ServerInfo holder, a mutable record of a service's name, address and
 * type with plain getters and setters. Because ServerInfo is static, it can be created without an
 * enclosing QueryTradeServerRepVO, unlike the inner Result classes of the other replies.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 交易服务器地址查询回应
 */
public class QueryTradeServerRepVO extends RepVO {

    /**
     * 交易模式的一个服务器地址
     */
    public static class ServerInfo {
        /**
         * All three fields start null and change only through the setters below.
         */
        private String TRADENAME;   //  服务名称
        private String TRADEURL;    //  服务地址
        private String TRADETYPE;   //  服务类型

        public String getTRADENAME() {
            return TRADENAME;
        }

        public void setTRADENAME(String TRADENAME) {
            this.TRADENAME = TRADENAME;
        }

        public String getTRADEURL() {
            return TRADEURL;
        }

        public void setTRADEURL(String TRADEURL) {
            this.TRADEURL = TRADEURL;
        }

        public String getTRADETYPE() {
            return TRADETYPE;
        }

        public void setTRADETYPE(String TRADETYPE) {
            this.TRADETYPE = TRADETYPE;
        }
    }
}
