/*
 * Places a listing order under protocol "order" and parses the result into an OrderRepVO. Each
 * setter turns its typed value into the text field that gets sent.
 */
package gnnt.MEBS.Sale.m6.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderRepVO;

/**
 * @功能说明:委托（挂牌）请求VO
 */
public class OrderReqVO extends ReqVO
{
  private String U;//用户ID
  private String SI;//会话ID
  private String BS;//买卖方向 66-买入 83-卖出
  private String COI;//商品编号
  private String OP;//委托价格
  private String OQ;//委托数量

  @Override
  protected void setProtocolName()
  {
    this.protocolName = "order";
  }

  @Override
  public RepVO getRepVO()
  {
    return new OrderRepVO();
  }

  public void setUserID(String value)
  {
    this.U = value;
  }

  public void setSessionID(long value)
  {
    this.SI = String.valueOf(value);
  }

  public void setBuySell(short value)
  {
    // The direction code is stored as decimal text, so 66 becomes "66".
    this.BS = String.valueOf(value);
  }

  public void setCommodityID(String value)
  {
    this.COI = value;
  }

  public void setOrderPrice(double value)
  {
    // String.valueOf(double) always keeps a decimal point; for example, 10 becomes "10.0" and 12.5
    // becomes "12.5".
    this.OP = String.valueOf(value);
  }

  public void setOrderQty(long value)
  {
    // The quantity is stored as decimal text.
    this.OQ = String.valueOf(value);
  }
}
