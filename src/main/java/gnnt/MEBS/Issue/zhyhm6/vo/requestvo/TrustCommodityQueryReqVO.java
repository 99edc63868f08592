/*
 * Builds a trust_commodity_query request from U and SI only, and getRepVO returns a new
 * TrustCommodityQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustCommodityQueryRepVO;

public class TrustCommodityQueryReqVO extends ReqVO {
	//属性值
	private String U;	//用户ID
	private String SI;	//用户会话ID
	
	@Override
	protected void setProtocolName() {
		this.protocolName="trust_commodity_query";
	}	
		
	@Override
	public RepVO getRepVO() {
		return new TrustCommodityQueryRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	/**
	 * String.valueOf(5L) yields "5", and the field keeps only this text.
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
}
