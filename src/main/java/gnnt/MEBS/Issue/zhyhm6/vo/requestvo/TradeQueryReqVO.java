/*
 * Builds a paged trade_query request: set U and SI, then LTI and RECCNT to choose the page, and
 * getRepVO hands back a fresh TradeQueryRepVO for the result.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;

/**
 * 分页查询用户成交记录的Request
 */
public class TradeQueryReqVO extends ReqVO {
	private String U;//用户ID
	private String SI;//用户会话ID
	private String LTI;//前一页最后一条记录的tradeID
	private String RECCNT;//查询页面显示的记录数
	
	@Override
	public void setProtocolName() {
		this.protocolName="trade_query";
	}	
	
	@Override
	public RepVO getRepVO() {
		return new TradeQueryRepVO();
	}

	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}

	/**
	 * Stored unchanged, so passing null keeps LTI null.
	 */
	public void setLastTradeID(String lastTradeID) {
		this.LTI = lastTradeID;
	}

	/**
	 * Converted to text, so 20 becomes "20".
	 */
	public void setRecordCount(int recordCount) {
		this.RECCNT = String.valueOf(recordCount);
	}
}
