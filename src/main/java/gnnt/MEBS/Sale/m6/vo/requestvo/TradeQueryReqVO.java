/*
 * Describes a paged request for the trade_query protocol. Setters fill it instead of a
 * constructor, and a new TradeQueryRepVO takes the answer.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeQueryRepVO;

/**
 * @功能说明:成交查询请求VO
 */
public class TradeQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String LTI;//前一页最后一条记录的成交号
  private String RECCNT;//查询的记录数

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "trade_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new TradeQueryRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  /**
   * The setters can be called in any order, and any field whose setter is never called stays null.
   */
  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  public void setLastTradeID(String value)
  {
    this.LTI = value;
  }

  public void setRecordCount(int value)
  {
    // Numbers are kept as text, so setRecordCount(20) stores "20".
    this.RECCNT = String.valueOf(value);
  }
}
