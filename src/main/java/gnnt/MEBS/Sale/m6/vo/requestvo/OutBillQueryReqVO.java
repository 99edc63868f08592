/*
 * Lists outbound bills under protocol "out_bill_query" and parses the reply into an
 * OutBillQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OutBillQueryRepVO;

/**
 * @功能说明:已出库仓单查询请求VO（SMT：更新时间，PS：条数，负数获取过去的条目）
 */
public class OutBillQueryReqVO extends ReqVO {
    /**
     * These public fields have no setters, and callers fill them as text.
     */
    public String U, SI, SMT, PS;

    @Override
    protected void setProtocolName() {
        this.protocolName = "out_bill_query";
    }

    @Override
    public RepVO getRepVO() {
        return new OutBillQueryRepVO();
    }
}
