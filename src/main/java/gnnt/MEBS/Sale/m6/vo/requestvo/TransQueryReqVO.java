/*
 * Holds the user and session for an issue_trans_query request, and getRepVO returns a new
 * TransQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TransQueryRepVO;

/**
 * @功能说明:发资金查询请求VO
 */
public class TransQueryReqVO extends ReqVO
{
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_trans_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new TransQueryRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  /**
   * The long session is converted to decimal text before it reaches SI, so 12 becomes "12".
   */
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  


}
