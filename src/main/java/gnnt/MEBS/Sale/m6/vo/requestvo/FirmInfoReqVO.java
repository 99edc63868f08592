/*
 * Fetches the trader's information under protocol "firm_info" and parses it into a FirmInfoRepVO.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.FirmInfoRepVO;

/**
 * @功能说明:交易商信息查询请求VO
 */
public class FirmInfoReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "firm_info";
  }

  @Override
  public RepVO getRepVO()
  {
    return new FirmInfoRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    // The session ID is stored as decimal text, so 0 becomes "0" rather than empty.
    this.SI = String.valueOf(value);
  }
}
