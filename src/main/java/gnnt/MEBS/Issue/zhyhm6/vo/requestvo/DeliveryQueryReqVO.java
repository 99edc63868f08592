/*
 * Builds the delivery apply query, which carries only the user and session ID, under
 * issue_delivery_query, with DeliveryQueryRepVO as the reply type.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryQueryRepVO;

/**
 * 查询提货申请Request
 */
public class DeliveryQueryReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID

	@Override
	protected void setProtocolName() {
		this.protocolName = ProtocolName.issue_delivery_query;
	}
	@Override
	public RepVO getRepVO() {
		return new DeliveryQueryRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		// Stored as decimal text, like the other requests' session IDs.
		this.SI = String.valueOf(sessionID);
	}
}
