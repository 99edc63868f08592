/*
 * Request under the change_password protocol carrying trader code, session, password type, old
 * password and new password. Each setter stores its value in a short protocol field, and getRepVO
 * pairs the request with a new ChangePasswordRepVO.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.ChangePasswordRepVO;

/**
 * 修改密码请求
 */
public class ChangePasswordReqVO extends ReqVO {
    private String U;   //  交易员代码
    private String SI;  //  会话Id
    private String T;   //  密码类型: 1 交易密码, 2 资金密码
    private String OP;  //  原密码
    private String NP;  //  新密码

    public void setUserID(String userID) {
        this.U = userID;
    }

    public void setSessionID(long sessionID) {
        // The session arrives as a long and is sent as its decimal text, so 123456 becomes
        // "123456".
        this.SI = String.valueOf(sessionID);
    }

    public void setType(String type) {
        this.T = type;
    }

    public void setOldPassword(String oldPassword) {
        this.OP = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.NP = newPassword;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "change_password";
    }

    @Override
    public RepVO getRepVO() {
        return new ChangePasswordRepVO();
    }
}
