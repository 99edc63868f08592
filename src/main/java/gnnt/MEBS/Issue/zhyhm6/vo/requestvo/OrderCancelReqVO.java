/*
 * Holds U, SI and ON for the order_wd protocol and answers with an OrderCancelRepVO, which is
 * named by its full path instead of an import.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class OrderCancelReqVO extends ReqVO
{
	private String U;
	private String SI;
	private String ON;

	public OrderCancelReqVO()
	{
	}

	@Override
	public void setProtocolName()
	{
		protocolName = ProtocolName.order_wd;
	}

	@Override
	public gnnt.MEBS.HttpTrade.VO.RepVO getRepVO()
	{
		return new gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderCancelRepVO();
	}

	public void setUserID(String value)
	{
		U = value;
	}

	public void setOrderNO(String value)
	{
		// The order number is kept as text with no check.
		ON = value;
	}

	public void setSessionID(long value)
	{
		SI = String.valueOf(value);
	}

}
