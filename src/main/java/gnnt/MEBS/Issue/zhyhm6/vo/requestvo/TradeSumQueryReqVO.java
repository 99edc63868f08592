/*
 * Builds a trade_sum_query request that carries only U and SI, and getRepVO supplies a new
 * TradeSumQueryRepVO each time it is called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeSumQueryRepVO;

/**
 * 交易统计的Request
 */
public class TradeSumQueryReqVO extends ReqVO {
	private String U;// 用户ID
	private String SI;// 用户会话ID

	@Override
	protected void setProtocolName() {
		this.protocolName = "trade_sum_query"; // 协议名称
	}

	@Override
	public RepVO getRepVO() {
		return new TradeSumQueryRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}

	/**
	 * The long is held as decimal text, so 77 becomes "77".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}

}
