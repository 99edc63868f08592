/*
 * Builds a request under the protocol name issue_transfer_fund_apply that carries U, SI, COI and
 * TQ, and getRepVO supplies a new TransferFundQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferFundQueryRepVO;

/**
 * 查询竞价交易出入库申请Request
 */
public class TransferFundQueryReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String COI;	//商品ID
	private String TQ;	//转移资金的数量

	@Override
	protected void setProtocolName() {
		this.protocolName="issue_transfer_fund_apply";
	}
	@Override
	public RepVO getRepVO() {
		return new TransferFundQueryRepVO();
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
	 * No parsing or check is done here, so "10.5" and "abc" are both stored as they are.
	 */
	public void setTransferQTY(String transferQTY) {
		this.TQ = transferQTY;
	}
}
