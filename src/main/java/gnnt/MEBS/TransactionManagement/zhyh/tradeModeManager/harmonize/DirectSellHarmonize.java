/*
 * Asks a direct-sale trade server for its pending-order style when the market supports M6, and
 * answers -1 otherwise.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.DirectSellStyleQueryReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.DirectSellStyleQueryRepVO;

/**
 * 向直销交易服务器查询挂单风格(M6)
 */
public class DirectSellHarmonize {
    private boolean mIsSupportM6;

    public DirectSellHarmonize(boolean isSupportM6) {
        this.mIsSupportM6 = isSupportM6;
    }

    /**
     * @return 挂单风格，非M6或查询失败时返回-1
     */
    public int getPendingOrderStyle(String modeUrl) {
        if (!mIsSupportM6) {
            return -1;
        }
        // The cast requires the server reply to be a DirectSellStyleQueryRepVO.
        DirectSellStyleQueryRepVO repVO = (DirectSellStyleQueryRepVO) new HTTPCommunicate(modeUrl).getResponseVO(new DirectSellStyleQueryReqVO());
        // Only a negative retcode counts as failure: retcode -2 returns -1, while retcode 0
        // returns the server's style.
        if (repVO.getResult() == null || repVO.getResult().getRetcode() < 0) {
            return -1;
        }
        return repVO.getResult().getPendingOrderStyle();
    }
}
