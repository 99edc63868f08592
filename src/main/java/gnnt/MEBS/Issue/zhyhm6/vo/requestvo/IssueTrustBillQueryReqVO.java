/*
 * Builds the issue_trust_bill_query request from U, SI, COI and WI and returns an
 * IssueTrustBillQueryRepVO to hold the reply. Commodity and warehouse IDs are stored as given, and
 * if either setter is skipped that field stays null.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustBillQueryRepVO;

/**
 * 认领可用仓单查询reqvo
 *
 */
public class IssueTrustBillQueryReqVO extends ReqVO {
    public IssueTrustBillQueryReqVO() {
    }

    private String U;
    private String SI;
    private String COI;
    private String WI;

    @Override
    protected void setProtocolName() {
        protocolName = ProtocolName.issue_trust_bill_query;
    }

    @Override
    public RepVO getRepVO() {
        return new IssueTrustBillQueryRepVO();
    }

    public void setUserID(String curUserID) {
        this.U = curUserID;
    }

    /**
     * 设置Session
     *
     * @param curSessionID Session
     */
    public void setSessionID(long curSessionID) {
        this.SI = String.valueOf(curSessionID);
    }

    public void setCommodityID(String commodityID) {
        // COI is also the field name that OrderReqVO and QueryBuyOrSellQuantityReqVO use for a
        // commodity ID.
        this.COI = commodityID;
    }

    public void setWarehouseID(String warehouseID) {
        // WI matches the warehouse field in IssueTrustApplyReqVO.
        this.WI = warehouseID;
    }
}
