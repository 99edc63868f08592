/*
 * Builds a systime_query request from a user ID and a session number, and getRepVO pairs it with a
 * new SysTimeQueryRepVO for the reply.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SysTimeQueryRepVO;

/**
 * 查询系统时间的Request
 */
public class SysTimeQueryReqVO extends ReqVO{
	private String U;	//用户ID
	private String SI;	//用户会话ID

	@Override
	public void setProtocolName() {
		this.protocolName="systime_query";
	}
	@Override
	public RepVO getRepVO() {
		return new SysTimeQueryRepVO();
	}
	
	public void setUserID(String userID) {
		this.U = userID;
	}
	/**
	 * String.valueOf turns 4096 into "4096".
	 */
	public void setSessionID(long sessionID) {
		this.SI = String.valueOf(sessionID);
	}
}
