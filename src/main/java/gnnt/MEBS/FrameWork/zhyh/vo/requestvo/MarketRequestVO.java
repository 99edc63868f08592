/*
 * Parameterless request for protocol "market_query". getRepVO supplies a MarketResponseVO, which
 * MemoryData.queryMarkets casts the reply back to.
 */
package gnnt.MEBS.FrameWork.zhyh.vo.requestvo;

import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 市场列表请求
 */
public class MarketRequestVO extends ReqVO {

    @Override
    protected void setProtocolName() {
        this.protocolName = "market_query";
    }

    @Override
    public RepVO getRepVO() {
        return new MarketResponseVO();
    }
}
