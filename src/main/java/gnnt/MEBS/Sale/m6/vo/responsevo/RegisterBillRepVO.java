/*
 * Holds the reply to a warehouse receipt registration in public RETCODE and MESSAGE text fields,
 * with nothing parsed.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 仓单注册结果
 */
public class RegisterBillRepVO extends RepVO {
    public Result RESULT;

    public class Result {
        public String RETCODE;
        public String MESSAGE;
    }
}
