/*
 * Sends only U and SI under issue_ratioassign_query and reads the answer into a new
 * IssueRatioAssignQueryRepVO each time getRepVO is called.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignQueryRepVO;

public class IssueRatioAssignQueryReqVO extends ReqVO{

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
    // A session ID of 0 becomes "0", not null, so SI is always set once this has run.
    this.SI = String.valueOf(sessionID);
  }

  public IssueRatioAssignQueryReqVO() {

  }


  @Override
  protected void setProtocolName() {
    protocolName = ProtocolName.issue_ratioassign_query;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueRatioAssignQueryRepVO();
  }
}
