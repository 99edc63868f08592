/*
 * Holding-detail query under protocol "holddetail_query", parsed into a HoldingDetailRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.HoldingDetailRepVO;

/**
 * @功能说明:持仓明细查询请求VO
 */
public class HoldingDetailReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String COI;//商品编号（空为全部）
  private String UT;//最后更新时间（空为全部）

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "holddetail_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new HoldingDetailRepVO();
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

  /**
   * Unlike the update-time setters that take a long, this one stores the string unchanged, so
   * passing null or never calling it leaves UT empty.
   */
  public void setUpdateTime(String value)
  {
    this.UT = value;
  }
}
