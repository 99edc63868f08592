/*
 * Confirms a dispatch fee under protocol "confirm_dispatch_fee" and parses the reply into a
 * ConfirmDispatchFeeRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.ConfirmDispatchFeeRepVO;

/**
 * @功能说明:确认配送费请求VO
 */
public class ConfirmDispatchFeeReqVO extends ReqVO {
    /**
     * These are public fields with no setters, all set by the caller.
     */
    public String U, SI, OAI;

    @Override
    protected void setProtocolName() {
        this.protocolName = "confirm_dispatch_fee";
    }

    @Override
    public RepVO getRepVO() {
        return new ConfirmDispatchFeeRepVO();
    }
}
