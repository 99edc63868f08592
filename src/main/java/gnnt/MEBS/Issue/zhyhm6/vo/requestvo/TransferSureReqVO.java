/*
 * Builds an issue_transfer_sure request that names one transfer application through TAI, together
 * with U and SI, and getRepVO returns a new TransferSureRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferSureRepVO;

/**
 * 竞价交易确认出入库申请Request
 */
public class TransferSureReqVO extends ReqVO{
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String TAI;	//交易转账申请编号
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_transfer_sure";
	}
	@Override
	public RepVO getRepVO() {
		return new TransferSureRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * There is no trimming or validation, so the ID string is kept exactly as passed.
	 */
	public void setTransferApplyID(String transferApplyID) {
		this.TAI = transferApplyID;
	}
	
}
