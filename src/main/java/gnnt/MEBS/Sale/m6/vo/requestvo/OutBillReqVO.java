/*
 * Applies for an outbound shipment under protocol "out_bill" and parses the result into an
 * OutBillRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OutBillRepVO;

/**
 * @功能说明:申请出库请求VO（DP：提货人，IN：身份证号，OAT：出库方式，DA：地址，PC：邮编，TEL：电话）
 */
public class OutBillReqVO extends ReqVO {
    /**
     * All nine fields are public text that callers assign directly.
     */
    public String U, SI, BII, DP, IN, OAT, DA, PC, TEL;

    @Override
    protected void setProtocolName() {
        this.protocolName = "out_bill";
    }

    @Override
    public RepVO getRepVO() {
        return new OutBillRepVO();
    }
}
