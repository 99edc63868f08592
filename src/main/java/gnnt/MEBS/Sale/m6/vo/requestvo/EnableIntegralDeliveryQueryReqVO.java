/*
 * Builds the request for the issue_enable_integral_delivery_query protocol: callers set the user
 * and session, and getRepVO supplies an empty EnableIntegralDeliveryQueryRepVO for the reply.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.EnableIntegralDeliveryQueryRepVO;

/**
 * @功能说明:可发积分查询请求VO
 */
public class EnableIntegralDeliveryQueryReqVO extends ReqVO
{
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_enable_integral_delivery_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new EnableIntegralDeliveryQueryRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  /**
   * Converts the numeric session to decimal text before storing it in SI, so 40521 becomes
   * "40521".
   */
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  


}
