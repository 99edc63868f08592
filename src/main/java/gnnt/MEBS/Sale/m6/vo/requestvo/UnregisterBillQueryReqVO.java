/*
 * Builds an unregister_bill_query request from user, session, an update time and a page number;
 * getRepVO returns a new UnregisterBillQueryRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.UnregisterBillQueryRepVO;

/**
 * @功能说明:非注册仓单查询请求VO
 */
public class UnregisterBillQueryReqVO extends ReqVO
{
  private String SI;
  private String SMT;
  private String PS;
  private String U;
  
  @Override
protected void setProtocolName()
  {
    this.protocolName = "unregister_bill_query";
  }
  
  @Override
  public RepVO getRepVO()
  {
    return new UnregisterBillQueryRepVO();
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
   * @param in_updateTime <br>
   *          更新时间
   */
  public void setUpdateTime(String in_updateTime)
  {
    // The update time is stored in SMT as given, with no format check.
    this.SMT = in_updateTime;
  }
  
  /**
   * @param in_pageNum <br>
   *          查询结果的页码
   */
  public void setPageNum(int in_pageNum)
  {
    // The int page number is stored in PS as decimal text, so page 3 becomes "3".
    this.PS = String.valueOf(in_pageNum);
  }

}
