/*
 * Sets up the issue_ratioassign_maxqty_query protocol with U, SI and AI, and supplies
 * IssueRatioAssignMaxQtyQueryRepVO as the reply holder. Each field is declared next to its setter
 * and starts null until set.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignMaxQtyQueryRepVO;

public class IssueRatioAssignMaxQtyQueryReqVO extends ReqVO{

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

  private String AI;

  public IssueRatioAssignMaxQtyQueryReqVO() {

  }


  @Override
  protected void setProtocolName() {
    protocolName = ProtocolName.issue_ratioassign_maxqty_query;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueRatioAssignMaxQtyQueryRepVO();
  }

  public void setAssignID(String assignID){
    // AI keeps the assign ID string unchanged, and IssueRatioAssignSureReqVO uses the same field
    // name for it.
    this.AI = assignID;
  }
}
