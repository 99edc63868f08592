/*
 * Builds the request that revokes one delivery apply, identified by its apply number, plus user
 * and session, under issue_delivery_revoke, with DeliveryRevokeRepVO as the reply type.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryRevokeRepVO;

/**
 * 撤销提货申请Request
 */
public class DeliveryRevokeReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String DAI;	//提货申请编号

	@Override
	protected void setProtocolName() {
		this.protocolName = ProtocolName.issue_delivery_revoke;
	}
	@Override
	public RepVO getRepVO() {
		return new DeliveryRevokeRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	public void setDeliveryApplyID(String value) {
		// The apply number is stored as given; if it is never set it stays null.
		this.DAI = value;
	}
}
