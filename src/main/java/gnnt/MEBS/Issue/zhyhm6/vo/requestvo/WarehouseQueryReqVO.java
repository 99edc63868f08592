/*
 * Builds a warehouse_query request for one commodity ID held in COI, plus U and SI, and getRepVO
 * returns a new WarehouseQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.WarehouseQueryRepVO;

/**
 * 查询竞价交易出入库方信息Request
 */
public class WarehouseQueryReqVO extends ReqVO {
	private String U;		//用户ID
	private String SI;	//用户会话ID
	private String COI;	//商品ID
	
	@Override
	protected void setProtocolName() {
		this.protocolName="warehouse_query";
	}
	@Override
	public RepVO getRepVO() {
		return new WarehouseQueryRepVO();
	}
	public void setUserID(String userID) {
		this.U = userID;
	}
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
	/**
	 * Stored verbatim, and COI stays null until this is called.
	 */
	public void setCommodityID(String commodityID) {
		this.COI = commodityID;
	}
}
