/*
 * Holding query summed by commodity, sent under protocol "hold_query" and parsed into a
 * HoldingQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.HoldingQueryRepVO;

/**
 * @功能说明:持仓（按商品汇总）查询请求VO
 */
public class HoldingQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "hold_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new HoldingQueryRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  /**
   * Set both the user and the session before sending, because neither has a default.
   */
  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }
}
