/*
 * Entry point of the retail trading module, implementing I_M6SaleTrade on top of the MemoryData
 * singleton. init stores the trader's session and style flags and starts the thread pool.
 * gotoViewByFunctionKey builds the page for a function key from the stored trade URL, so it needs
 * a successful init first. getCommodityIDList queries the commodity list directly over HTTP,
 * tradeDataChange forwards a refresh to the current page, and destroy clears all module state.
 */
package gnnt.MEBS.Sale.m6;

import android.support.v4.app.Fragment;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.Sale.m6.fragment.ManagerFragment;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6SaleTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 零售交易模块的入口
 */
public class SaleM6Manager implements I_M6SaleTrade {

    @Override
    public boolean init(TraderVO trader, IssueURLVO urlvo, SaleStyleVO saleStyleVO, I_FrameworkInterface frameworkInterface) {
        // Without trader or URL data, nothing is stored and init reports failure.
        if (trader == null || urlvo == null) {
            return false;
        }
        // Screen references from any earlier session are dropped before the new values are stored.
        MemoryData.getInstance().storageAndEmptying();
        MemoryData.getInstance().setMarketName(trader.getMarketName());
        MemoryData.getInstance().setUserID(trader.getTraderId());
        MemoryData.getInstance().setSessionID(trader.getSessionID());
        MemoryData.getInstance().setFrameworkInterface(frameworkInterface);
        MemoryData.getInstance().setIssueURLVO(urlvo);
        // A missing style object turns both buy and batch picking off.
        MemoryData.getInstance().setSupportBuy(saleStyleVO != null && saleStyleVO.isSupportBuy());
        MemoryData.getInstance().setSupportBatchPicking(saleStyleVO != null && saleStyleVO.isSupportBatchPicking());
        MemoryData.getInstance().initThreadPool();//初始化线程池
        return true;
    }

    @Override
    public List<String> getCommodityIDList(TraderVO trader, String saleTradeURL) {
        CommodityQueryReqVO reqVO = new CommodityQueryReqVO();
        reqVO.setUserID(trader.getTraderId());
        reqVO.setSessionID(trader.getSessionID());
        // The request goes through a new client built for the given URL, not through MemoryData's
        // client, so it works without init.
        CommodityQueryRepVO repVO = (CommodityQueryRepVO) new HTTPCommunicate(saleTradeURL).getResponseVO(reqVO);
        // A missing result or a negative retcode returns null, while a successful reply with no
        // commodities returns an empty list.
        if (repVO.getResult() == null || repVO.getResult().getRetcode() < 0) {
            return null;
        }
        List<String> commodityIDs = new ArrayList<>();
        if (repVO.getResultList() != null && repVO.getResultList().getCommodityList() != null) {
            for (CommodityQueryRepVO.M_CommodityInfo info : repVO.getResultList().getCommodityList()) {
                // Only commodities with status 0 are kept.
                if (info.getStatus() == 0) {//正常
                    commodityIDs.add(info.getCommodityID());
                }
            }
        }
        // IDs are sorted as strings; for example, "10" comes before "9".
        Collections.sort(commodityIDs);
        return commodityIDs;
    }

    @Override
    public Fragment gotoViewByFunctionKey(E_M6SaleFunctionKey keyType) {
        // getIssueURLVO is null until init succeeds, so calling this first throws a
        // NullPointerException.
        return ManagerFragment.newInstance(keyType, MemoryData.getInstance().getIssueURLVO().getTradeURL());
    }

    @Override
    public void tradeDataChange(String traderID) {
        // Notices for other traders, or a null id, are ignored.
        if (traderID != null && traderID.equals(MemoryData.getInstance().getUserID())) {
            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.TRADE_DATA_CHANGE);
        }
    }

    @Override
    public void destroy() {
        MemoryData.getInstance().exit();
    }
}
