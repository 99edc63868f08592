/*
 * Request for the "get_number" protocol. setID stores the device Id to send, and getRepVO names
 * GetNumberResponseVO as the reply type, returning a new, empty instance on each call.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetNumberResponseVO;

/**
 * 取号请求：按设备Id取一个问题，答案由市场密钥算出
 */
public class GetNumberRequestVO extends ReqVO {
    private String ID;  //  设备Id

    public void setID(String deviceId) {
        this.ID = deviceId;
    }

    @Override
    protected void setProtocolName() {
        // The protocol name is assigned by this override, not passed in by callers.
        this.protocolName = "get_number";
    }

    @Override
    public RepVO getRepVO() {
        return new GetNumberResponseVO();
    }
}
