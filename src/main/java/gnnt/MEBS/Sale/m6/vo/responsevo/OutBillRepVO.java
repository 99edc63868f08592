/*
 * Holds the reply to an out-of-warehouse application in public RETCODE and MESSAGE text fields,
 * with no parsing getter.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;

/**
 * 申请出库结果
 */
public class OutBillRepVO extends RepVO {
    public Result RESULT;

    public class Result {
        public String RETCODE;
        public String MESSAGE;
    }
}
