/*
 * Describes a request for the issue_transfer_apply protocol, with every field fixed by the
 * constructor. The answer goes into a plain BusinessRepVO, whose getRecords returns null.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 转让申请请求VO
 */
public class TransferApplyReqVO extends ReqVO {
    private String U;
    private String SI;
    private String COI;
    private String TQ;

    /**
     * The transfer quantity is passed in as text and stored unchanged; nothing here checks it.
     */
    public TransferApplyReqVO(String userID, long sessionID, String commodityID, String transferQuantity) {
        U = userID;
        SI = String.valueOf(sessionID);
        COI = commodityID;
        TQ = transferQuantity;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_transfer_apply";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
