/*
 * Asks a sale trade server which features it offers when the market supports M6, returning null
 * when the market is not M6 or when the query fails.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.SaleStyleQueryReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.SaleStyleQueryRepVO;

/**
 * 向零售交易服务器查询显示风格(M6)
 */
public class SaleHarmonize {
    private boolean mIsSupportM6;

    public SaleHarmonize(boolean isSupportM6) {
        this.mIsSupportM6 = isSupportM6;
    }

    /**
     * @return 显示风格，非M6或查询失败时返回null
     */
    public SaleStyleVO getSaleStyle(String modeUrl) {
        if (!mIsSupportM6) {
            return null;
        }
        // The cast requires the server reply to be a SaleStyleQueryRepVO.
        SaleStyleQueryRepVO repVO = (SaleStyleQueryRepVO) new HTTPCommunicate(modeUrl).getResponseVO(new SaleStyleQueryReqVO());
        if (repVO.getResult() == null || repVO.getResult().getRetcode() < 0) {
            return null;
        }
        // A retcode of 0 or above counts as success. Only the buy and batch-picking flags are
        // copied into a new SaleStyleVO.
        SaleStyleVO saleStyleVO = new SaleStyleVO();
        saleStyleVO.setSupportBuy(repVO.getResult().isSupportBuy());
        saleStyleVO.setSupportBatchPicking(repVO.getResult().isSupportBatchPicking());
        return saleStyleVO;
    }
}
