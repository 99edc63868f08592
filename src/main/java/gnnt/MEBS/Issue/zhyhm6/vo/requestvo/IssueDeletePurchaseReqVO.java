/*
 * Holds U, SI and PI for the issue_deletepurchase protocol and returns an IssueDeletePurchaseRepVO
 * as its reply holder. The three setters are independent and may be called in any order.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueDeletePurchaseRepVO;

/**
 * 认购撤单reqvo
 */
public class IssueDeletePurchaseReqVO extends ReqVO
{
	public IssueDeletePurchaseReqVO(){
	}

	private String U;
	private String SI;
	private String PI;

	@Override
	protected void setProtocolName() {
		protocolName = ProtocolName.issue_deletepurchase;
	}

	@Override
	public RepVO getRepVO() {
		return new IssueDeletePurchaseRepVO();
	}

	public void setUserID(String curUserID){
		this.U = curUserID;
	}

	public void setApplyID(String applyID){
		// The apply ID is stored in PI, not in a field named after it.
		this.PI = applyID;
	}
	/**
	 * 设置Session
	 * 
	 * @param curSessionID
	 *            Session
	 */
	public void setSessionID(long curSessionID)
	{
		this.SI = String.valueOf(curSessionID);
	}
}
