/*
 * Parameterless request under the sale_style_query protocol; it only names the protocol and
 * returns a new SaleStyleQueryRepVO for the reply.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.SaleStyleQueryRepVO;

/**
 * 零售显示风格查询请求
 */
public class SaleStyleQueryReqVO extends ReqVO {

    @Override
    protected void setProtocolName() {
        this.protocolName = "sale_style_query";
    }

    @Override
    public RepVO getRepVO() {
        return new SaleStyleQueryRepVO();
    }
}
