/*
 * Asks for the largest quantity that can be bought or sold for a commodity at a price, under
 * protocol "query_buyorsell_quantity". The answer is parsed into a QueryBuyOrSellQuantityRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.QueryBuyOrSellQuantityRepVO;

/**
 * @功能说明:最大可买卖数量查询请求VO
 */
public class QueryBuyOrSellQuantityReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String COI;//商品编号
  private String BS;//买卖方向 66-买入 83-卖出
  private String P;//委托价格

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "query_buyorsell_quantity";
  }

  @Override
  public RepVO getRepVO()
  {
    return new QueryBuyOrSellQuantityRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  public void setCommodityID(String value)
  {
    this.COI = value;
  }

  public void setBuySell(short value)
  {
    // The short direction code is stored as text, for example 83 becomes "83".
    this.BS = String.valueOf(value);
  }

  public void setPrice(String value)
  {
    // Unlike OrderReqVO, which takes a double, the price here is taken as text and sent unchanged,
    // so the caller controls its formatting.
    this.P = value;
  }
}
