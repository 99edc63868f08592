/*
 * Lists commodities listed for sale that can be picked, under protocol "sell_commodity_query". The
 * reply is parsed into a SellCommodityQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SellCommodityQueryRepVO;

/**
 * @功能说明:可摘牌商品（挂牌卖出的商品）查询请求VO
 */
public class SellCommodityQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String QT;//查询类型 0-全部商品 1-已选商品

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "sell_commodity_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new SellCommodityQueryRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  public void setQueryType(String value)
  {
    // The query type is stored unchanged, so the caller must pass one of the documented codes as
    // text.
    this.QT = value;
  }
}
