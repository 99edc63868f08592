/*
 * Describes a request for the trust_commodity_query protocol that carries only the user and the
 * session. It is answered into a BusinessQueryRepVO, whose getRecords never returns null.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 信托商品查询请求VO
 */
public class TrustCommodityQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    public TrustCommodityQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "trust_commodity_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
