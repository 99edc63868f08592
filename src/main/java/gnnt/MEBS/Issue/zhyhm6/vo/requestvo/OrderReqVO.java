/*
 * Fills seven string fields for an "order" request and returns OrderRepVO for the answer. Numeric
 * inputs are turned into text by String.valueOf as each setter runs.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderRepVO;

public class OrderReqVO extends ReqVO
{
	private String U;
	private String SI;
	private String BS;
	private String COI;
	private String OP;
	private String OQ;
	private String TI;

	public OrderReqVO()
	{
	}

	@Override
	public void setProtocolName()
	{
		this.protocolName = ProtocolName.order;
	}

	@Override
	public RepVO getRepVO()
	{
		return new OrderRepVO();
	}

	public void setUserID(String value)
	{
		this.U = value;
	}

	public void setSessionID(long value)
	{
		this.SI = String.valueOf(value);
	}

	public void setBuySell(short value)
	{
		// A short such as 1 is stored as "1".
		this.BS = String.valueOf(value);
	}

	public void setCommodityID(String value)
	{
		this.COI = value;
	}

	public void setOrderPrice(double value)
	{
		// Double text keeps a trailing ".0" and switches to exponent form from ten million up, so
		// 25.0 gives "25.0" and 1.0E7 gives "1.0E7".
		this.OP = String.valueOf(value);
	}

	public void setOrderQty(long value)
	{
		this.OQ = String.valueOf(value);
	}

	public void setRandomTrain(String value)
	{
		this.TI = value;
	}
}
