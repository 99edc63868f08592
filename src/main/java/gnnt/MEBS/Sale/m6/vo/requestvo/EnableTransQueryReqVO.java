/*
 * Builds the issue_enable_trans_query request from a user and a session, and getRepVO pairs it
 * with a fresh EnableTransQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.EnableTransQueryRepVO;

/**
 * @功能说明:可发资金查询请求VO
 */
public class EnableTransQueryReqVO extends ReqVO
{
  private String SI;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "issue_enable_trans_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new EnableTransQueryRepVO();
  }
  
  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  /**
   * SI keeps the session as text with no range check, so a long such as -1 is stored as "-1".
   */
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  


}
