/*
 * Builds an issue_trustapply_revoke request that carries U, SI and the application ID in AI, and
 * getRepVO returns a new TrustApplyRevokeRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyRevokeRepVO;

/**
 * 撤销代保管转移商品申请Request
 */
public class TrustApplyRevokeReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String AI;	//申请编号
	
	@Override
	protected void setProtocolName() {
		this.protocolName="issue_trustapply_revoke";
	}
	@Override
	public RepVO getRepVO() {
		return new TrustApplyRevokeRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * Stored unchanged, and AI stays null until this is called.
	 */
	public void setApplyID(String applyID) {
		this.AI = applyID;
	}
}
