/*
 * Describes a request for the issue_transfer_sure protocol that names one transfer application.
 * The constructor fills all the fields, and the result arrives in a BusinessRepVO through
 * getResult.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 转让确认请求VO
 */
public class TransferSureReqVO extends ReqVO {
    private String U;
    private String SI;
    private String TAI;

    /**
     * The session ID is turned into decimal text, and the application ID is kept as given.
     */
    public TransferSureReqVO(String userID, long sessionID, String transferApplyID) {
        U = userID;
        SI = String.valueOf(sessionID);
        TAI = transferApplyID;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_transfer_sure";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
