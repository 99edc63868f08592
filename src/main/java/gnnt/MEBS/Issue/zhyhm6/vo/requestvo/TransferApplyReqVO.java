/*
 * Builds an issue_transfer_apply request. U and SI identify the caller, while ABT, ABI, COI and TQ
 * describe the application, and each is filled by its own setter. getRepVO returns a new
 * TransferApplyRepVO for the reply.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferApplyRepVO;

/**
 * 竞价交易出入库申请Request
 */
public class TransferApplyReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String ABT;	//申请类型
	private String ABI;	//出金令编号
	private String COI;	//商品ID
	private String TQ;	//转移资金的数量

	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_transfer_apply";
	}
	@Override
	public RepVO getRepVO() {
		return new TransferApplyRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	public void setABT(String abt) {
		this.ABT = abt;
	}
	public void setABI(String abi) {
		this.ABI = abi;
	}
	public void setCommodityID(String commodityID) {
		this.COI = commodityID;
	}
	/**
	 * Unlike the session number, the quantity is kept as the caller's string, with no parsing and
	 * no range check.
	 */
	public void setTransferQTY(String transferQTY) {
		this.TQ = transferQTY;
	}
}
