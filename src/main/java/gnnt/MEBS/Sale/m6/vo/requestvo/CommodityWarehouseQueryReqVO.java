/*
 * Asks which warehouses hold a commodity, under protocol "issue_warehouse_query", and parses the
 * reply into a CommodityWarehouseQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityWarehouseQueryRepVO;

/**
 * @功能说明:商品所在仓库查询请求VO
 */
public class CommodityWarehouseQueryReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String COI;//商品编号

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "issue_warehouse_query";
  }

  @Override
  public RepVO getRepVO()
  {
    return new CommodityWarehouseQueryRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    // The session ID is stored as decimal text, the same way as in the other requests.
    this.SI = String.valueOf(value);
  }

  public void setCommodityID(String value)
  {
    // COI stays null until this method is called.
    this.COI = value;
  }
}
