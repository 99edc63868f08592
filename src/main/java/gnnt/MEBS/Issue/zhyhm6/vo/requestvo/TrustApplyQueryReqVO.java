/*
 * Builds an issue_trustapply_query request from U and SI alone, and getRepVO supplies a new
 * TrustApplyQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyQueryRepVO;

/**
 * 查询代保管转移商品申请Request
 */
public class TrustApplyQueryReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID

	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_trustapply_query";
	}	
	
	@Override
	public RepVO getRepVO() {
		return new TrustApplyQueryRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}

	/**
	 * Converts the long to its decimal string, so -1 becomes "-1".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}

}
