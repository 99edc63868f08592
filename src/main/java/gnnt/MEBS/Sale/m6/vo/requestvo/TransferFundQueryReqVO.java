/*
 * Describes a request for the issue_transfer_fund_apply protocol, which has the same four fields
 * as the transfer apply. Any fund figure in the reply is read through getFund on the
 * BusinessRepVO's BusinessResult.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 转让资金查询请求VO
 */
public class TransferFundQueryReqVO extends ReqVO {
    private String U;
    private String SI;
    private String COI;
    private String TQ;

    public TransferFundQueryReqVO(String userID, long sessionID, String commodityID, String transferQuantity) {
        U = userID;
        SI = String.valueOf(sessionID);
        COI = commodityID;
        TQ = transferQuantity;
    }

    @Override
    protected void setProtocolName() {
        // The name sent here is issue_transfer_fund_apply, even though the class is called a
        // query.
        protocolName = "issue_transfer_fund_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
