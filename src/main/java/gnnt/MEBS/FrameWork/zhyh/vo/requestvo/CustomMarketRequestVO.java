/*
 * Request for protocol "module_query" that carries the market ID as the string field MI. getRepVO
 * supplies a CustomMarketResponseVO for the reply. MI stays null unless setMarketID is called.
 */
package gnnt.MEBS.FrameWork.zhyh.vo.requestvo;

import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.CustomMarketResponseVO;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

/**
 * 市场的交易模块及交易服务器地址请求
 */
public class CustomMarketRequestVO extends ReqVO {
    private String MI;  //  市场Id

    public void setMarketID(int marketID) {
        // Example: 12 is stored as "12".
        this.MI = String.valueOf(marketID);
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "module_query";
    }

    @Override
    public RepVO getRepVO() {
        return new CustomMarketResponseVO();
    }
}
