/*
 * Describes a request for the submit_num protocol. The constructor sets all four fields, and the
 * answer is read into a new BusinessRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 交收确认数量提交请求VO
 */
public class SubmitSumReqVO extends ReqVO {
    private String U;
    private String SI;
    private String DAI;
    private String N;

    public SubmitSumReqVO(String userID, long sessionID, String deliveryApplyID, String number) {
        U = userID;
        // The session ID comes in as a long and is kept as decimal text, so 123 becomes "123".
        SI = String.valueOf(sessionID);
        DAI = deliveryApplyID;
        N = number;
    }

    @Override
    protected void setProtocolName() {
        protocolName = "submit_num";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessRepVO();
    }
}
