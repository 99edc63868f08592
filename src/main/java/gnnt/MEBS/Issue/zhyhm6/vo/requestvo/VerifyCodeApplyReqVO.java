/*
 * Builds an issue_verifycode_apply request from U, SI, the commodity ID in COI and the ID in WI,
 * and getRepVO returns a new VerifyCodeApplyRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.VerifyCodeApplyRepVO;

/**
 * 申请竞价交易校验码Request
 */
public class VerifyCodeApplyReqVO extends ReqVO {
	
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String COI;	//商品ID
	private String WI;//出入金方编号

	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_verifycode_apply";
	}
	@Override
	public RepVO getRepVO() {
		return new VerifyCodeApplyRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	public void setCommodityID(String commodityID) {
		this.COI = commodityID;
	}
	/**
	 * Stored as given in WI, and like COI it stays null if its setter is never called.
	 */
	public void setWarehouseID(String warehouseID) {
		this.WI = warehouseID;
	}
}
