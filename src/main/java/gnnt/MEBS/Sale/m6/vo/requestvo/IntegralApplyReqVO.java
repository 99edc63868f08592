/*
 * Carries an issue_integral_apply request. Beside user and session, setters fill commodity,
 * warehouse, quantity, consignee details, change type and price. Nothing is parsed or checked
 * here, so a quantity such as "10" or a price such as "3.50" reaches its field exactly as given.
 * Any setter left uncalled leaves its field null.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IntegralApplyRepVO;

/**
 * @功能说明:积分交收申请请求VO
 */
public class IntegralApplyReqVO extends ReqVO
{
  private String COI;
  
  private String WHI;
  
  private String DQ;
  
  private String RN;
  
  private String RAD;
  
  private String RM;
  
  private String IAT;
  
  private String TP;
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_integral_apply";
  }
  
  /**
   * Each call returns a new IntegralApplyRepVO, which matches the protocol set above.
   */
  @Override
  public RepVO getRepVO()
  {
    return new IntegralApplyRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  /**
   * Only the session goes through conversion, so a long 900 becomes "900" in SI.
   */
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
    this.WHI = in_warehouseID;
  }
  
  /**
   * @param in_deliveryQuantity <br>
   *          交收量
   */
  public void setDeliveryQuantity(String in_deliveryQuantity)
  {
    // The quantity stays text, so a value like "abc" is accepted here without error.
    this.DQ = in_deliveryQuantity;
  }
  
  /**
   * @param in_consignee <br>
   *          收货人
   */
  public void setConsignee(String in_consignee)
  {
    this.RN = in_consignee;
  }
  
  
  /**
   * @param in_consigneeAddress <br>
   *          收货地址
   */
  public void setConsigneeAddress(String in_consigneeAddress)
  {
    this.RAD = in_consigneeAddress;
  }
  
  /**
   * @param in_consigneePhone <br>
   *          收货人联系方式
   */
  public void setConsigneePhone(String in_consigneePhone)
  {
    this.RM = in_consigneePhone;
  }
  
  
  /**
   * @param in_changeType <br>
   *          变更类型
   */
  public void setChangeType(String in_changeType)
  {
    this.IAT = in_changeType;
  }
  
  /**
   * @param in_transactPrice <br>
   *          价格
   */
  public void setTranstPrice(String in_transactPrice)
  {
    this.TP = in_transactPrice;
  }

}
