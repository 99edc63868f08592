/*
 * Withdraws an outbound application under protocol "logout_bill" and parses the result into a
 * LogOutBillRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.LogOutBillRepVO;

/**
 * @功能说明:撤销出库申请请求VO
 */
public class LogOutBillReqVO extends ReqVO {
    /**
     * These public fields are set directly by callers.
     */
    public String U, SI, OAI;

    @Override
    protected void setProtocolName() {
        this.protocolName = "logout_bill";
    }

    @Override
    public RepVO getRepVO() {
        return new LogOutBillRepVO();
    }
}
