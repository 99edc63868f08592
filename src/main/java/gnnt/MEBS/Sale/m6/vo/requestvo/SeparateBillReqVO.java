/*
 * Describes a request for the separate_bill protocol, filled through public fields. Its answer is
 * read into the new SeparateBillRepVO that getRepVO returns.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillRepVO;

/**
 * @功能说明:仓单拆分请求VO（SBQ：各拆分数量，以;分隔）
 */
public class SeparateBillReqVO extends ReqVO {
    public String U, SI, BII, SBQ;

    @Override
    protected void setProtocolName() {
        this.protocolName = "separate_bill";
    }

    @Override
    public RepVO getRepVO() {
        return new SeparateBillRepVO();
    }
}
