/*
 * Describes a query for the separate_bill_query protocol. Callers fill the public fields directly,
 * and getRepVO supplies a new SeparateBillQueryRepVO to receive the answer.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillQueryRepVO;

/**
 * @功能说明:仓单拆分查询请求VO（BS：0 申请中，1 拆分成功，2 拆分失败）
 */
public class SeparateBillQueryReqVO extends ReqVO {
    public String U, SI, BS, SMT, PS;

    @Override
    protected void setProtocolName() {
        this.protocolName = "separate_bill_query";
    }

    @Override
    public RepVO getRepVO() {
        return new SeparateBillQueryRepVO();
    }
}
