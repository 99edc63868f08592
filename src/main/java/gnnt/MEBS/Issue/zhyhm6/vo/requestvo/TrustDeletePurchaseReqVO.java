/*
 * Builds a trust_deletepurchase request that names one purchase by PI, along with U and SI, and
 * getRepVO supplies a new TrustDeletePurchaseRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustDeletePurchaseRepVO;

/*代保管认购删除Request*/
public class TrustDeletePurchaseReqVO extends ReqVO {
	private String U;			//用户ID
	private String SI;		//用户会话ID
	private String PI;	//交易平台认购编号
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "trust_deletepurchase";
	}
	@Override
	public RepVO getRepVO() {
		return new TrustDeletePurchaseRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * Stored verbatim, and PI stays null until this is called.
	 */
	public void setPurchaseID(String purchaseID) {
		this.PI = purchaseID;
	}
}
