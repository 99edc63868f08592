/*
 * Queries orders under my_order_query with U, SI and UT, and replies through OrderQueryRepVO.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class OrderQueryReqVO extends ReqVO
{
	private String U;
	private String SI;
	private String UT;

	public OrderQueryReqVO()
	{
	}

	@Override
	public void setProtocolName()
	{
		protocolName = ProtocolName.my_order_query;
	}

	@Override
	public gnnt.MEBS.HttpTrade.VO.RepVO getRepVO()
	{
		return new gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO();
	}

	public void setUserID(String value)
	{
		U = value;
	}

	public void setSessionID(long value)
	{
		SI = String.valueOf(value);
	}

	public void setUpdateTime(long value)
	{
		// Stores the long as decimal text, so 0L becomes "0"; if this setter is never called, UT
		// stays null instead.
		UT = String.valueOf(value);
	}

}
