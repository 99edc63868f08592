/*
 * Builds an "issue_apply" request from four string fields, each filled by its own setter in any
 * order, and pairs it with an IssueApplyRepVO for the reply. A field whose setter is never called
 * stays null.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyRepVO;

public class IssueApplyReqVO extends ReqVO {
  private String U;
  private String SI;
  private String IPI;
  private String AQ;

  @Override
  public void setProtocolName() {
    // This literal equals ProtocolName.issue_apply, so the two must change together.
    this.protocolName = "issue_apply";
  }

  @Override
  public RepVO getRepVO() {
    return new IssueApplyRepVO();
  }

  public void setUserID(String userID) {
    this.U = userID;
  }

  public void setIssuePlanID(String issuePlanID) {
    this.IPI = issuePlanID;
  }

  public void setApplyQuantity(String applyQuantity) {
    this.AQ = applyQuantity;
  }

  public void setSessionID(long sessionID) {
    // String.valueOf turns 1024L into "1024", and a negative ID keeps its minus sign.
    this.SI = String.valueOf(sessionID);
  }
}
