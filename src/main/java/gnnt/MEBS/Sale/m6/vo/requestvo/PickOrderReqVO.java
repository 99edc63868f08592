/*
 * Picks a listed order by its number under protocol "pick_order". It parses into the same
 * OrderRepVO as a new order.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderRepVO;

/**
 * @功能说明:摘牌请求VO：按挂牌单号买入
 */
public class PickOrderReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String ON;//挂牌单号
  private String OQ;//摘牌数量

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "pick_order";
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

  public void setOrderNO(String value)
  {
    // ON is the listing to take, not a new order number.
    this.ON = value;
  }

  public void setOrderQty(long value)
  {
    // The quantity is stored as decimal text, so 5 becomes "5".
    this.OQ = String.valueOf(value);
  }
}
