/*
 * Describes a request for the trusttrade_query protocol that carries only the user and the
 * session. It is answered into a BusinessQueryRepVO, whose getRecords gives an empty list rather
 * than null.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 信托成交查询请求VO
 */
public class TrustTradeQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    public TrustTradeQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trusttrade_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
