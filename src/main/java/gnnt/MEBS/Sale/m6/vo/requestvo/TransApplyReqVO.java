/*
 * Carries an issue_trans_apply request: user and session plus commodity, warehouse, quantity and
 * price strings, and getRepVO supplies a new TransApplyRepVO. Only the session is converted; the
 * other values are stored as the caller passes them.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TransApplyRepVO;

/**
 * @功能说明:发资金申请请求VO
 */
public class TransApplyReqVO extends ReqVO
{
  private String COI;
  
  private String WI;
  
  private String DQ;
  
  private String P;
  
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_trans_apply";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new TransApplyRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  
  /**
   * @param commodityID <br>
   *          商品ID
   */
  public void setCommodityID(String commodityID)
  {
    this.COI = commodityID;
  }
  
  /**
   * @param in_warehouseID <br>
   *          仓库ID
   */
  public void setWarehouseID(String in_warehouseID)
  {
    // The warehouse goes into WI here, while IntegralApplyReqVO stores its warehouse in WHI.
    this.WI = in_warehouseID;
  }
  
  /**
   * @param TransQuantity <br>
   *          交收量
   */
  public void setTransQuantity(String TransQuantity)
  {
    // setTransQuantity fills DQ, the same field name that holds the delivery quantity in
    // IntegralApplyReqVO.
    this.DQ = TransQuantity;
  }
  
  /**
   * @param in_closePrice <br>
   *          价格
   */
  public void setClosePrice(String in_closePrice)
  {
    this.P = in_closePrice;
  }

}
