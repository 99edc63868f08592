/*
 * Builds a trust_purchase_maxqty_query request for one plan ID held in TPI, with U and SI, and
 * getRepVO returns a new TrustPurchaseMaxQtyQueryRepVO for the answer.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseMaxQtyQueryRepVO;

/*交易平台可认购最大数量查询Request类*/
public class TrustPurchaseMaxQtyQueryReqVO extends ReqVO {
	//属性声明
	private String U;	//用户ID
	private String SI;	//用户会话ID
	private String TPI;	//商品付息计划编号
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "trust_purchase_maxqty_query";
	}	

	@Override
	public RepVO getRepVO() {
		return new TrustPurchaseMaxQtyQueryRepVO();
	}
	//属性的set方法
	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * Stored as given without validation, and TPI is null until this runs.
	 */
	public void setTrustPlanID(String trustPlanID) {
		this.TPI = trustPlanID;
	}
}
