/*
 * Builds a trust_purchase request. U and SI identify the caller, TPI and COI pick the plan and the
 * commodity, and IQ holds the quantity. getRepVO returns a new TrustPurchaseRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseRepVO;

/*交易平台申购(代保管认购)Request*/
public class TrustPurchaseReqVO extends ReqVO {
	//属性值声明
	private String U;			//用户ID
	private String SI;		//用户会话ID
	private String TPI;		//商品付息计划ID
	private String COI;	//商品ID
	private String IQ;	//认购数量
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "trust_purchase";
	}
	@Override
	public RepVO getRepVO() {
		return new TrustPurchaseRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	public void setTrustPlanID(String trustPlanID) {
		this.TPI = trustPlanID;
	}
	public void setCommodityID(String commodityID) {
		this.COI = commodityID;
	}
	/**
	 * The quantity arrives as a string and is stored unparsed, so no numeric or range check
	 * happens here.
	 */
	public void setPurchaseQTY(String purchaseQTY) {
		this.IQ = purchaseQTY;
	}
}
