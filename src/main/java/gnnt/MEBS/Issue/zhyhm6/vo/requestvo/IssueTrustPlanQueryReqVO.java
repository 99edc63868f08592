/*
 * Sends only U and SI under issue_trustplan_query and makes a new IssueTrustPlanQueryRepVO for the
 * answer.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTrustPlanQueryRepVO;

public class IssueTrustPlanQueryReqVO extends ReqVO
{
  private String U;
  private String SI;

  public IssueTrustPlanQueryReqVO()
  {
  }

  @Override
  protected void setProtocolName() {
    this.protocolName = ProtocolName.issue_trustplan_query;
  }

  @Override
  public RepVO getRepVO() {
    return new IssueTrustPlanQueryRepVO();
  }

  public void setUserID(String userID)
  {
    this.U = userID;
  }

  public void setSessionID(long sessionID)
  {
    // Any long is accepted, and String.valueOf(3L) stores "3".
    this.SI = String.valueOf(sessionID);
  }
}
