/*
 * Holds the user and session for an issue_integral_apply_query request; getRepVO returns a new
 * IntegralApplyQueryRepVO on each call, so no reply object is shared between requests.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IntegralApplyQueryRepVO;

/**
 * @功能说明:积分申请查询请求VO
 */
public class IntegralApplyQueryReqVO extends ReqVO
{
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_integral_apply_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new IntegralApplyQueryRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  /**
   * The long session is turned into decimal text, so 7 is sent as "7".
   */
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  


}
