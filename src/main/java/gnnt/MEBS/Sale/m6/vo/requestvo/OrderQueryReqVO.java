/*
 * Queries the user's own orders under protocol "my_order_query" and parses the reply into an
 * OrderQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderQueryRepVO;

/**
 * @功能说明:委托查询请求VO
 */
public class OrderQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String UT;//最后更新时间（空为全部）

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "my_order_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new OrderQueryRepVO();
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
   * Any value set here is never empty, so to get all orders the caller must skip this setter and
   * leave UT null.
   */
  public void setUpdateTime(long value)
  {
    this.UT = String.valueOf(value);
  }
}
