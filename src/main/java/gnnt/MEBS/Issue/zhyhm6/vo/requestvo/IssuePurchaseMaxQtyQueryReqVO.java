/*
 * Requests the issue_purchase_maxqty_query protocol with U, SI and IPI, and reads the reply into a
 * new IssuePurchaseMaxQtyQueryRepVO. Nothing here checks the values, so a null or empty plan ID is
 * stored unchanged.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssuePurchaseMaxQtyQueryRepVO;

/**
 * 认购最大可认购数查询reqvo
 */
public class IssuePurchaseMaxQtyQueryReqVO extends ReqVO
{
	public IssuePurchaseMaxQtyQueryReqVO(){
	}

	private String U;
	private String SI;
	private String IPI;

	@Override
	protected void setProtocolName() {
		protocolName = ProtocolName.issue_purchase_maxqty_query;
	}

	@Override
	public RepVO getRepVO() {
		return new IssuePurchaseMaxQtyQueryRepVO();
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
		this.SI = String.valueOf(curSessionID);
	}

	public void setIssuePlanID(String issuePlanID){
			// IPI holds the plan ID exactly as given, with no trimming or parsing.
			this.IPI = issuePlanID;
	}
}
