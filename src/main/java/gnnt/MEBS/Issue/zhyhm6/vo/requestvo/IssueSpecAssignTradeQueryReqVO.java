/*
 * Mirrors IssueSpecAssignOrderQueryReqVO but uses issue_specassign_trade_query and answers with
 * IssueSpecAssignTradeQueryRepVO, carrying the same two fields, U and SI.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueSpecAssignTradeQueryRepVO;

public class IssueSpecAssignTradeQueryReqVO extends ReqVO{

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
    // Stores the decimal text of the session ID, so 77L becomes "77".
    this.SI = String.valueOf(sessionID);
  }

  public IssueSpecAssignTradeQueryReqVO() {

  }


  @Override
  protected void setProtocolName() {
    protocolName = ProtocolName.issue_specassign_trade_query;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueSpecAssignTradeQueryRepVO();
  }
}
