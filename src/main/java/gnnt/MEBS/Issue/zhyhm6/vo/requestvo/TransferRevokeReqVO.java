/*
 * Builds an issue_transfer_revoke request that names one transfer application by TAI, alongside U
 * and SI, and getRepVO gives a new TransferRevokeRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferRevokeRepVO;

/**
 * 竞价交易撤销出入库申请Request
 */
public class TransferRevokeReqVO extends ReqVO{
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String TAI;	//交易转账申请编号
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_transfer_revoke";
	}
	@Override
	public RepVO getRepVO() {
		return new TransferRevokeRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * Stored as given, and if this is never called TAI stays null.
	 */
	public void setTransferApplyID(String transferApplyID) {
		this.TAI = transferApplyID;
	}
}
