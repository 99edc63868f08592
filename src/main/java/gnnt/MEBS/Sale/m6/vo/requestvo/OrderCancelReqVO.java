/*
 * Cancels an order under protocol "order_wd" and parses the result into an OrderCancelRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderCancelRepVO;

/**
 * @功能说明:撤单请求VO
 */
public class OrderCancelReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String ON;//委托单号

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "order_wd";
  }

  @Override
  public RepVO getRepVO()
  {
    return new OrderCancelRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  /**
   * ON names the order to cancel. It stays null until this method is called.
   */
  public void setOrderNO(String value)
  {
    this.ON = value;
  }
}
