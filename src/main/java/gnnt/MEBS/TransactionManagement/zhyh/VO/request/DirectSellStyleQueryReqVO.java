/*
 * Parameterless request under the directsell_style_query protocol; it only names the protocol and
 * returns a new DirectSellStyleQueryRepVO to receive the answer.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.DirectSellStyleQueryRepVO;

/**
 * 直销挂单风格查询请求
 */
public class DirectSellStyleQueryReqVO extends ReqVO {

    @Override
    protected void setProtocolName() {
        this.protocolName = "directsell_style_query";
    }

    @Override
    public RepVO getRepVO() {
        return new DirectSellStyleQueryRepVO();
    }
}
