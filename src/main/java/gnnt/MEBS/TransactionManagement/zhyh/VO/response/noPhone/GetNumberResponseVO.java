/*
 * Reply to get_number, built by GetNumberRequestVO.getRepVO. Its Result gives the question text
 * and Id as strings, and converts the type and numeric value on each call, to int and long.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 取号回应：问题(NUMBER、NT、NN)及其Id
 */
public class GetNumberResponseVO extends RepVO {
    private Result RESULT;

    public Result getResult() {
        return RESULT;
    }

    public class Result {
        private String RETCODE;
        private String MESSAGE;
        private String NUMBER;  //  问题
        private String NT;      //  问题类型
        private String NN;      //  问题数值
        private String ID;      //  问题Id

        public String getNumber() {
            return NUMBER;
        }

        /**
         * NT becomes an int through the one-argument StrConvertTool.strToInt.
         */
        public int getNumberType() {
            return StrConvertTool.strToInt(NT);
        }

        /**
         * NN becomes a long, so values wider than an int survive the conversion.
         */
        public long getNumberN() {
            return StrConvertTool.strToLong(NN);
        }

        public String getId() {
            return ID;
        }

        public long getRetcode() {
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getMessage() {
            return MESSAGE;
        }
    }
}
