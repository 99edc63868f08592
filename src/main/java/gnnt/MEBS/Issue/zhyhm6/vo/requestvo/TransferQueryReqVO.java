/*
 * Builds an issue_transfer_query request that holds only U and SI, and getRepVO returns a new
 * TransferQueryRepVO on each call.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferQueryRepVO;

/**
 * 查询竞价交易出入库Request
 */
public class TransferQueryReqVO extends ReqVO{
	
	private String U;		//用户ID
	private String SI;	//用户会话ID
	
	@Override
	protected void setProtocolName() {
		this.protocolName = "issue_transfer_query";
	}
	@Override
	public RepVO getRepVO() {
		return new TransferQueryRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}
	/**
	 * Held as text, so String.valueOf(88L) gives "88".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
}
