/*
 * Submits a delivery application under protocol "issue_delivery_apply" and parses the result into
 * a generic BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 交收申请请求VO
 */
public class DeliveryApplyReqVO extends ReqVO {
    private String U;
    private String SI;
    private String COI;
    private String WI;
    private String AQ;
    private String VC;

    /**
     * Every value is fixed here because the class has no setters. Only the session ID is converted
     * from a long, while the quantity and verify code arrive already as text and are stored
     * unchanged.
     */
    public DeliveryApplyReqVO(String userID, long sessionID, String commodityID, String warehouseID, String applyQuantity, String verifyCode) {
        U = userID;
        SI = String.valueOf(sessionID);
        COI = commodityID;
        WI = warehouseID;
        AQ = applyQuantity;
        VC = verifyCode;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_delivery_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
