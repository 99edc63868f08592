/*
 * Builds a paged sale_assignreward_report_query request: user and session, plus page values in PN
 * and PS stored as text. getRepVO hands back a new IssueAssignQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueAssignQueryRepVO;

/**
 * @功能说明:配号查询请求VO
 */
public class IssueAssignQueryReqVO extends ReqVO
{
  
  private String SI;
  private String U;
  private String PN;
  private String PS;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "sale_assignreward_report_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new IssueAssignQueryRepVO();
  }


  public void setUserID(String in_userID)
  {
    this.U = in_userID;
  }
  
  public void setSessionID(long in_sessionID)
  {
    this.SI = String.valueOf(in_sessionID);
  }
  
  /**
   * Both page setters convert their int with String.valueOf, so setPageNum(2) and setPageSum(20)
   * store "2" in PN and "20" in PS; zero or negative values pass through unchanged.
   */
  public void setPageNum(int in_pageNum)
  {
    this.PN = String.valueOf(in_pageNum);
  }
  
  public void setPageSum(int in_pageSum)
  {
    this.PS = String.valueOf(in_pageSum);
  }

}
