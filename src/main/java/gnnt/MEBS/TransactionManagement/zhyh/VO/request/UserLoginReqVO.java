/*
 * Login request under user_login carrying trader code, password, an encrypted string and a random
 * key. Unlike the other requests in this package that identify a trader, it sends no session ID.
 * getRepVO returns a new UserLoginRepVO.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.UserLoginRepVO;

/**
 * 交易登录请求
 */
public class UserLoginReqVO extends ReqVO {
    private String U;   //  交易员代码
    private String PW;  //  交易密码
    private String IC;  //  加密串
    private String RK;  //  随机密钥

    public void setUserID(String userID) {
        this.U = userID;
    }

    public void setPassword(String password) {
        this.PW = password;
    }

    public void setIC(String ic) {
        this.IC = ic;
    }

    /**
     * Each setter only stores the text; nothing here checks or transforms the values.
     */
    public void setRandomKey(String randomKey) {
        this.RK = randomKey;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "user_login";
    }

    @Override
    public RepVO getRepVO() {
        return new UserLoginRepVO();
    }
}
