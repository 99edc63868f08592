/*
 * Carries U and SI for "issue_trade_query" and yields IssueTradeQueryRepVO as its reply holder.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTradeQueryRepVO;

public class IssueTradeQueryReqVO extends ReqVO {
  private String U;
  private String SI;

  @Override
  public void setProtocolName() {
    // This literal equals ProtocolName.issue_trade_query, and editing one without the other splits
    // them.
    this.protocolName = "issue_trade_query";
  }

  @Override
  public RepVO getRepVO() {
    return new IssueTradeQueryRepVO();
  }

  public void setUserID(String userID) {
    this.U = userID;
  }

  public void setSessionID(long sessionID) {
    this.SI = String.valueOf(sessionID);
  }
}
