/*
 * Holds U, SI, DAI and N for the submit_num protocol and uses SubmitSumRepVO as the reply holder.
 * The delivery apply ID and the number arrive as strings and are stored unchanged.
 */
package gnnt.MEBS.Issue.zhyhm6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SubmitSumRepVO;

public class SubmitSumReqVO extends ReqVO
{
  private String U;
  private String SI;
  private String DAI;
  private String N;

  public SubmitSumReqVO()
  {
  }

  @Override
  protected void setProtocolName() {
    this.protocolName = ProtocolName.submit_num;
  }

  @Override
  public RepVO getRepVO(){
    return new SubmitSumRepVO();
  }

  public void setUserID(String userID)
  {
    this.U = userID;
  }

  public void setSessionID(long sessionID)
  {
    this.SI = String.valueOf(sessionID);
  }

  public void setDeliveryApplyID(String deliveryApplyID)
  {
    this.DAI = deliveryApplyID;
  }

  public void setNumber(String number)
  {
    // No parsing happens here, so "12" and "abc" are both kept exactly as given.
    this.N = number;
  }
}
