/*
 * Builds a trusttrade_query request that holds only U and SI, and getRepVO returns a new
 * TrustTradeQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustTradeQueryRepVO;

/**
 * 查询代保管成交信息 Request
 */
public class TrustTradeQueryReqVO extends ReqVO {
	private String U;
	private String SI;

	@Override
	protected void setProtocolName() {
		this.protocolName="trusttrade_query";
	}
	@Override
	public RepVO getRepVO() {//对应的响应VO
		return new TrustTradeQueryRepVO();
	}
	public void setUserID(String userID) {
		this.U = userID;
	}
	/**
	 * Converted with String.valueOf, so 300 becomes "300".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
}
