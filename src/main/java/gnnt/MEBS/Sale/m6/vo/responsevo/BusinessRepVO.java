/*
 * Carries the RESULT block shared by the single-action business replies: a return code and
 * message, plus an optional maximum quantity, verification code and fund. getRecords returns null
 * here, and BusinessQueryRepVO overrides it to return a list. A caller holding this type can
 * therefore tell a query answer from a plain one.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.List;

/**
 * 业务/交收请求（申请、撤销、确认、最大数量、验证码、资金）的结果
 */
public class BusinessRepVO extends RepVO {
    private BusinessResult RESULT;

    public BusinessResult getResult() {
        return RESULT;
    }

    //查询结果的记录，不是查询时为null
    public List<BusinessQueryRepVO.M_BusinessInfo> getRecords() {
        return null;
    }

    public class BusinessResult {
        private String RETCODE;
        private String MESSAGE;
        private String MQ;//最大数量
        private String VC;//验证码
        private String F;//资金

        public long getRetcode() {
            // RETCODE is kept as text and parsed to a long each time this is called.
            return StrConvertTool.strToLong(RETCODE);
        }

        public String getRetMessage() {
            return MESSAGE;
        }

        public String getMaxQuantity() {
            return MQ;
        }

        public String getVerifyCode() {
            return VC;
        }

        public String getFund() {
            return F;
        }
    }
}
