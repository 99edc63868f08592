/*
 * Builds the delivery apply request from user, session, commodity, warehouse, quantity and verify
 * code, under the issue_delivery_apply protocol, with DeliveryApplyRepVO as the reply type. Fields
 * left unset stay null.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryApplyRepVO;

/**
 * 提货申请Request
 */
public class DeliveryApplyReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String COI;	//商品ID
	private String WI;	//仓库ID
	private String AQ;	//申请数量
	private String VC;	//提货验证码

	@Override
	protected void setProtocolName() {
		this.protocolName = ProtocolName.issue_delivery_apply;
	}
	@Override
	public RepVO getRepVO() {
		return new DeliveryApplyRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		// The numeric session ID is stored as decimal text.
		this.SI = String.valueOf(sessionID);
	}
	public void setCommodityID(String value) {
		this.COI = value;
	}
	public void setWarehouseID(String value) {
		this.WI = value;
	}
	public void setApplyQTY(String value) {
		// The quantity is taken as text and stored unchanged, with no parsing or range check here.
		this.AQ = value;
	}
	public void setVerifyCode(String value) {
		this.VC = value;
	}
}
