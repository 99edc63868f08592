/*
 * Heartbeat request under check_user that identifies the trader, module and session; getRepVO
 * returns a fresh CheckUserRepVO on every call.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.CheckUserRepVO;

/**
 * 在线心跳请求
 */
public class CheckUserReqVO extends ReqVO {
    private String U;   //  交易员代码
    private String MI;  //  模块Id
    private String SI;  //  会话Id

    public void setUserID(String userID) {
        this.U = userID;
    }

    /**
     * The module ID is the heartbeat module ID, the same kind TradeMangerExtVO holds as
     * loginCheckModuleId.
     */
    public void setModuleID(String moduleID) {
        this.MI = moduleID;
    }

    public void setSessionID(long sessionID) {
        this.SI = String.valueOf(sessionID);
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "check_user";
    }

    @Override
    public RepVO getRepVO() {
        return new CheckUserRepVO();
    }
}
