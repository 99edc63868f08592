/*
 * Confirms one delivery application under protocol "issue_delivery_sure" and parses the result
 * into a BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 交收确认请求VO
 */
public class DeliverySureReqVO extends ReqVO {
    private String U;
    private String SI;
    private String DAI;

    /**
     * The same inputs as the revoke request, but they go out under a different protocol name.
     */
    public DeliverySureReqVO(String userID, long sessionID, String deliveryApplyID) {
        U = userID;
        SI = String.valueOf(sessionID);
        DAI = deliveryApplyID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_delivery_sure";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
