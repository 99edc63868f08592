/*
 * Describes a request for the trade_sum_query protocol that carries only the user and the session.
 * It is filled by two setters and answered into a new TradeSumQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeSumQueryRepVO;

/**
 * @功能说明:成交汇总查询请求VO
 */
public class TradeSumQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "trade_sum_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new TradeSumQueryRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    // The long is kept as its decimal text, so 98765 is stored as "98765".
    this.SI = String.valueOf(value);
  }
}
