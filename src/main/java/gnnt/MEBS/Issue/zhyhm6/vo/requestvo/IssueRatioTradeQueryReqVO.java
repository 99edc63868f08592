/*
 * Holds U and SI for a trade query and names IssueRatioTradeQueryRepVO as the matching reply type.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioTradeQueryRepVO;

public class IssueRatioTradeQueryReqVO extends ReqVO{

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

  public IssueRatioTradeQueryReqVO() {

  }


  @Override
  protected void setProtocolName() {
    // The value assigned is the string issue_radiotrade_query, so a search for "ratiotrade" will
    // not find it.
    protocolName = ProtocolName.issue_radiotrade_query;
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueRatioTradeQueryRepVO();
  }
}
