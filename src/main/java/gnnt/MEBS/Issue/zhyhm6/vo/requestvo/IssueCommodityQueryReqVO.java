/*
 * Carries only U and SI for an "issue_commodity_query" request and names IssueCommodityQueryRepVO
 * as its reply type.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueCommodityQueryRepVO;

public class IssueCommodityQueryReqVO extends ReqVO {
  private String U;
  private String SI;

  @Override
  public void setProtocolName() {
    // Same text as ProtocolName.issueCommodity, so keep both in step.
    this.protocolName = "issue_commodity_query";
  }

  @Override
  public RepVO getRepVO() {
    // A new reply object is made on every call, so callers never share one.
    return new IssueCommodityQueryRepVO();
  }

  public void setUserID(String userID) {
    this.U = userID;
  }

  public void setSessionID(long sessionID) {
    this.SI = String.valueOf(sessionID);
  }
}
