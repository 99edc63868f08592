/*
 * Builds a trust_purchaseorder_query request from U and SI, and getRepVO returns a new
 * TrustPurchaseOrderQueryRepVO on each call.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseOrderQueryRepVO;

/*查询交易平台申购委托Request*/
public class TrustPurchaseOrderQueryReqVO extends ReqVO {
	//属性声明
	private String U;	//用户ID
	private String SI;	//用户会话ID
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "trust_purchaseorder_query";
	}
	
	@Override
	public RepVO getRepVO() {
		return new TrustPurchaseOrderQueryRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	/**
	 * Kept as text, so 1001 becomes "1001".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
}
