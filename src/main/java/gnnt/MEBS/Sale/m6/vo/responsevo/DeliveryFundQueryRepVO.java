/*
 * Holds the reply to a delivery fund query as one RESULT block with a return code, a message and
 * four frozen-fee amounts. Every amount stays as text until its getter parses it to a double.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交收资金查询结果：交收需冻结的各项费用
 */
public class DeliveryFundQueryRepVO extends RepVO {
    private DeliveryFundApplyResult RESULT;

    public DeliveryFundApplyResult getResult() {
        return RESULT;
    }

    public class DeliveryFundApplyResult {
        private String RETCODE;

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        private String MESSAGE;

        public String getRetMessage() {
            return MESSAGE;
        }

        private String FDF;//冻结交收费

        /**
         * Each fee getter parses only its own field. No total is kept here, so the full frozen
         * amount is the sum of the four getters, for example 10.5 + 2 + 3 + 1 = 16.5.
         */
        public double getFrozenDeliveryFee() {
            return StrConvertTool.strToDouble(FDF);
        }

        private String FIF;//冻结保险费

        public double getFrozenInsuranceFee() {
            return StrConvertTool.strToDouble(FIF);
        }

        private String FSF;//冻结仓储费

        public double getFrozenStorageFee() {
            return StrConvertTool.strToDouble(FSF);
        }

        private String FTF;//冻结托管费

        public double getFrozenTrustFee() {
            return StrConvertTool.strToDouble(FTF);
        }
    }
}
