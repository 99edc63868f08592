/*
 * Sends U and SI under sysstatus_query and returns a new SysStatusQueryRepVO for the reply. It
 * carries no other parameters.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SysStatusQueryRepVO;

/**
 * 系统状态查询共用reqvo
 *
 */
public class SysStatusQueryReqVO extends ReqVO
{
	public SysStatusQueryReqVO(){
	}

	private String U;
	private String SI;

	@Override
	protected void setProtocolName() {
		protocolName = ProtocolName.sysstatus_query;
	}

	@Override
	public RepVO getRepVO() {
		return new SysStatusQueryRepVO();
	}

	public void setUserID(String curUserID){
		this.U = curUserID;
	}
	/**
	 * 设置Session
	 * 
	 * @param curSessionID
	 *            Session
	 */
	public void setSessionID(long curSessionID)
	{
		// The long session ID is kept as its decimal text, so 42L becomes "42".
		this.SI = String.valueOf(curSessionID);
	}
}
