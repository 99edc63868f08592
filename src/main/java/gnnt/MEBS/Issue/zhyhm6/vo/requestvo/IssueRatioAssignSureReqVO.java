/*
 * Builds the issue_ratioassign_sure request from U, SI, AI and AQ and pairs it with
 * IssueRatioAssignSureRepVO. Unlike IssueApplyReqVO, the quantity arrives as a long and is turned
 * into text here.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignSureRepVO;

public class IssueRatioAssignSureReqVO extends ReqVO{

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
  private String AQ;

  public IssueRatioAssignSureReqVO() {

  }


  @Override
  protected void setProtocolName() {
    protocolName = ProtocolName.issue_ratioassign_sure;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueRatioAssignSureRepVO();
  }

  public void setAssignID(String assignID){
    this.AI = assignID;
  }

  public void setAssignQuantity(long assignQuantity){
    // String.valueOf(500L) gives "500", and no sign or range check is done, so -1 becomes "-1".
    this.AQ = String.valueOf(assignQuantity);
  }
}
