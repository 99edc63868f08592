/*
 * Describes a request for the issue_verifycode_apply protocol for a given commodity and warehouse.
 * Any verification code returned is read as text through getVerifyCode on the BusinessResult of
 * BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 交收验证码申请请求VO
 */
public class VerifyCodeApplyReqVO extends ReqVO {
    private String U;
    private String SI;
    private String COI;
    private String WI;

    /**
     * The commodity and warehouse IDs are stored unchanged, and the session ID becomes decimal
     * text.
     */
    public VerifyCodeApplyReqVO(String userID, long sessionID, String commodityID, String warehouseID) {
        U = userID;
        SI = String.valueOf(sessionID);
        COI = commodityID;
        WI = warehouseID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_verifycode_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
