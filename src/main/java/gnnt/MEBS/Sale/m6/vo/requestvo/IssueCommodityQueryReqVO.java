/*
 * Lists issued commodities under protocol "issue_commodity_query" and parses the reply into a
 * BusinessQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO;

/**
 * 发行商品查询请求VO
 */
public class IssueCommodityQueryReqVO extends ReqVO {
    private String U;
    private String SI;

    /**
     * User and session are fixed here, and the class has no setters.
     */
    public IssueCommodityQueryReqVO(String userID, long sessionID) {
        U = userID;
        SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        protocolName = "issue_commodity_query";
    }

    @Override
    public RepVO getRepVO() {
        return new BusinessQueryRepVO();
    }
}
