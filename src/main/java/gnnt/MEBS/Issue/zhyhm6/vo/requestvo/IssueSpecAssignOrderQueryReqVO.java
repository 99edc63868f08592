/*
 * Sends U and SI under issue_specassign_order_query and returns a new
 * IssueSpecAssignOrderQueryRepVO to read the reply into. It takes no filter beyond user and
 * session.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueSpecAssignOrderQueryRepVO;

public class IssueSpecAssignOrderQueryReqVO extends ReqVO{

  private String U;
  public void setUserID(String userID) {
    this.U = userID;
  }

  private String SI;
  /**
   * 设置Session
   * @param sessionID SessionID
   */
  public void setSessionID(long sessionID)
  {
    this.SI = String.valueOf(sessionID);
  }

  public IssueSpecAssignOrderQueryReqVO() {

  }


  @Override
  protected void setProtocolName() {
    // This pairs with issue_specassign_trade_query, the only other specassign name in
    // ProtocolName.
    protocolName = ProtocolName.issue_specassign_order_query;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueSpecAssignOrderQueryRepVO();
  }
}
