/*
 * Request under the encryptstr protocol. It sends the market ID, encrypted password and trader
 * code, together with the answer and ID from the number-taking step. The reply goes into a new
 * GetEncryptStrSingleResponseVO.
 */
package gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetEncryptStrSingleResponseVO;

/**
 * 获取加密串请求
 */
public class GetEncryptStrSingleRequestVO extends ReqVO {
    private String MI;  //  市场Id
    private String PW;  //  加密后的密码
    private String U;   //  交易员代码
    /**
     * MemoryData keeps per-market SecretVO entries that are described as answering this
     * number-taking question; this class only carries the answer it is given.
     */
    private String AN;  //  取号问题的答案
    private String ID;  //  取号返回的Id

    public void setMarketID(String marketID) {
        this.MI = marketID;
    }

    public void setPassword(String password) {
        this.PW = password;
    }

    public void setUserID(String userID) {
        this.U = userID;
    }

    public void setAnswer(String answer) {
        this.AN = answer;
    }

    public void setId(String id) {
        this.ID = id;
    }

    @Override
    protected void setProtocolName() {
        this.protocolName = "encryptstr";
    }

    @Override
    public RepVO getRepVO() {
        return new GetEncryptStrSingleResponseVO();
    }
}
