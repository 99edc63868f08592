/*
 * Gathers U, SI, TPI, WI, AQ and BI for the issue_trust_apply protocol and supplies
 * IssueTrustApplyRepVO for the reply. Each setter fills one field and they can run in any order;
 * unset fields stay null.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustApplyRepVO;

public class IssueTrustApplyReqVO extends ReqVO
{
  private String U;
  private String SI;
  private String TPI;
  private String WI;
  private String AQ;
  private String BI;

  public IssueTrustApplyReqVO()
  {
  }

  @Override
  protected void setProtocolName() {
    this.protocolName = ProtocolName.issue_trust_apply;
  }

  @Override
  public RepVO getRepVO(){
    return new IssueTrustApplyRepVO();
  }

  public void setUserID(String userID)
  {
    this.U = userID;
  }

  public void setSessionID(long sessionID)
  {
    this.SI = String.valueOf(sessionID);
  }

  public void setTrustPlanID(String trustPlanID)
  {
    this.TPI = trustPlanID;
  }

  public void setWarehouseID(String warehouseID)
  {
    this.WI = warehouseID;
  }

  public void setApplyQTY(long applyQTY)
  {
    // The quantity comes in as a long, so 2000L is stored as "2000"; unlike IssueApplyReqVO, a
    // string cannot be passed here.
    this.AQ = String.valueOf(applyQTY);
  }

  public void setBillID(String billID)
  {
    this.BI = billID;
  }
}
