/*
 * Registers a bill under protocol "register_bill" and parses the result into a RegisterBillRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RegisterBillRepVO;

/**
 * @功能说明:仓单注册请求VO
 */
public class RegisterBillReqVO extends ReqVO {
    /**
     * These public fields are set directly by callers.
     */
    public String U, SI, BII;

    @Override
    protected void setProtocolName() {
        this.protocolName = "register_bill";
    }

    @Override
    public RepVO getRepVO() {
        return new RegisterBillRepVO();
    }
}
