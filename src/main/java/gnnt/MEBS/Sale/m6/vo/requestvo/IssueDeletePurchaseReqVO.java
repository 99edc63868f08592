/*
 * Cancels a subscription under protocol "issue_deletepurchase" and parses the result into an
 * IssueDeletePurchaseRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IssueDeletePurchaseRepVO;

/**
 * @功能说明:申购撤单请求VO
 */
public class IssueDeletePurchaseReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String PI;//申购编号

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "issue_deletepurchase";
  }

  @Override
  public RepVO getRepVO()
  {
    return new IssueDeletePurchaseRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  /**
   * The value given here becomes PI, the subscription number to cancel.
   */
  public void setApplyID(String value)
  {
    this.PI = value;
  }
}
