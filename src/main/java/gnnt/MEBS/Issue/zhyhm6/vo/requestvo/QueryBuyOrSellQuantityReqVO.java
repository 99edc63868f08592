/*
 * Sets up a query_buyorsell_quantity request from U, SI, COI, BS and P, and hands back a
 * QueryBuyOrSellQuantityRepVO for the reply. The setters are independent and their order does not
 * matter.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.QueryBuyOrSellQuantityRepVO;

public class QueryBuyOrSellQuantityReqVO extends ReqVO
{
	private String U;
	private String SI;
	private String COI;
	private String BS;
	private String P;

	public QueryBuyOrSellQuantityReqVO()
	{
	}

	@Override
	public void setProtocolName()
	{
		this.protocolName = "query_buyorsell_quantity";
	}

	@Override
	public gnnt.MEBS.HttpTrade.VO.RepVO getRepVO()
	{
		return new QueryBuyOrSellQuantityRepVO();
	}

	public void setUserID(String value)
	{
		this.U = value;
	}

	public void setCommodityID(String value)
	{
		this.COI = value;
	}

	public void setBuySell(short value)
	{
		// Stored the same way as OrderReqVO's BS, so the short 2 becomes "2".
		this.BS = String.valueOf(value);
	}

	public void setSessionID(long value)
	{
		this.SI = String.valueOf(value);
	}

	public void setPrice(String price)
	{
		// The price stays a string here, while OrderReqVO takes a double.
		this.P = price;
	}
}
