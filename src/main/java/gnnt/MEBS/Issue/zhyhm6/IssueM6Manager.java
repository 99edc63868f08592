/*
 * Implements the issue-trading module entry point that the framework calls. init stores the
 * trader's market, identity, session, framework callback and service URLs in the MemoryData
 * singleton and starts its thread pool. The goto methods then build ManagerFragment screens
 * against the trade, subscribe or delivery URL read back from that singleton, so they rely on init
 * having stored the URLs first. getCommodityIDList is the one method that queries the server
 * directly, and destroy hands shutdown to MemoryData.exit.
 */
package gnnt.MEBS.Issue.zhyhm6;

import android.support.v4.app.Fragment;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueCommodityFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.ManagerFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.QuickOrderFragment;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IssueM6Manager implements I_M6IssueTrade {

    @Override
    public boolean init(TraderVO trader, IssueURLVO urlvo, I_FrameworkInterface frameworkInterface) {
        // Returns false and touches nothing when trader or urlvo is null; otherwise fills the
        // singleton and returns true.
        boolean result = false;
        if (trader != null && urlvo != null) {
            MemoryData.getInstance().storageAndEmptying();
            // marketId arrives as a String; Integer.parseInt throws NumberFormatException if it is
            // null or not a plain integer, and that exception leaves init after storageAndEmptying
            // has already run.
            MemoryData.getInstance().setMarketID(Integer.parseInt(trader.getMarketId()));
            MemoryData.getInstance().setMarketName(trader.getMarketName());
            MemoryData.getInstance().setUserID(trader.getTraderId());
            MemoryData.getInstance().setSessionID(trader.getSessionID());
            MemoryData.getInstance().setFrameworkInterface(frameworkInterface);
            MemoryData.getInstance().setTraderID(trader.getTraderIDForDisplay());
            MemoryData.getInstance().setTraderName(trader.getTraderNameForDisplay());
            MemoryData.getInstance().initThreadPool();//初始化线程池
            MemoryData.getInstance().setIssueURLVO(urlvo);
            result = true;
        }
        return result;
    }

    @Override
    public List<String> getCommodityIDList(TraderVO trader, String subscribeURL) {
        CommodityQueryReqVO commodityQueryReqVO = new CommodityQueryReqVO();
        commodityQueryReqVO.setUserID(trader.getTraderId());
        commodityQueryReqVO.setSessionID(trader.getSessionID());

        HTTPCommunicate httpCommunicate = new HTTPCommunicate(subscribeURL);
        CommodityQueryRepVO crVo = (CommodityQueryRepVO) httpCommunicate.getResponseVO(commodityQueryReqVO);
        if (crVo.getResult() != null && crVo.getResult().getRetcode() >= 0) {//提交成功
            CommodityQueryRepVO.CommodityQueryResultList commodityQueryResultList = crVo.getResultList();
            if (commodityQueryResultList != null && commodityQueryResultList.getCommodityList() != null && commodityQueryResultList.getCommodityList().size() > 0) {
                List<String> commodityIDs = new ArrayList<>();
                List<CommodityQueryRepVO.M_CommodityInfo> infos = commodityQueryResultList.getCommodityList();
                for (int i = 0; i < infos.size(); i++) {
                    CommodityQueryRepVO.M_CommodityInfo mci = commodityQueryResultList.getCommodityList().get(i);
                    if (mci.getStatus() == 0) {//正常
                        commodityIDs.add(mci.getCommodityID());
                    }
                }
                Collections.sort(commodityIDs);
                return commodityIDs;
            }
        }
        return null;
    }

    @Override
    public Fragment getQuickTradeViewByTradeVO(IssueTradeVO tradeVO,String tradeURL,I_FrameworkInterface frameworkInterface) {
        // Unlike the goto methods, this takes the trade URL and framework callback from the caller
        // and does not read MemoryData.
        return QuickOrderFragment.newInstance(tradeVO,tradeURL,frameworkInterface);
    }

    @Override
    public Fragment gotoTradeViewByTradeVO(E_M6IssueFunctionKey keyType, IssueTradeVO tradeVO) {
        // The same commodity ID is stored as both the buy-side and the sell-side selection, so
        // both point at this commodity when the screen is built.
        MemoryData.getInstance().setCommodityID(tradeVO.getCommodityId());
        MemoryData.getInstance().setCommodityIDForSell(tradeVO.getCommodityId());
        return ManagerFragment.newInstance(keyType, MemoryData.getInstance().getIssueURLVO().getTradeURL());
    }

    @Override
    public Fragment gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey keyType) {
        // Trade screens use the trade URL, business screens the subscribe URL and bill screens the
        // delivery URL; keyType is passed through unchanged.
        return ManagerFragment.newInstance(keyType, MemoryData.getInstance().getIssueURLVO().getTradeURL());
    }

    @Override
    public Fragment gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey keyType) {
        return ManagerFragment.newInstance(keyType, MemoryData.getInstance().getIssueURLVO().getSubscribeURL());
    }

    @Override
    public Fragment gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey keyType) {
        return ManagerFragment.newInstance(keyType, MemoryData.getInstance().getIssueURLVO().getDeliveryURL());
    }

    @Override
    public Fragment getQuickIssueViewByIssueVO(IssueSubscribeVO issueSubscribeVO) {
        return IssueCommodityFragment.newInstance(issueSubscribeVO);
    }

    @Override
    public Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueSubscribeVO) {
        return ManagerFragment.newInstance(E_M6IssueFunctionKey.Business_Issue, MemoryData.getInstance().getIssueURLVO().getSubscribeURL());
    }

    @Override
    public void tradeDataChange(String traderID) {
        // Only a change for the user ID stored by init marks trade data as changed; a null or
        // different traderID is ignored.
        if(traderID!=null&&traderID.equals(MemoryData.getInstance().getUserID())) {
            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.TRADE_DATA_CHANGE);
        }
    }

    @Override
    public void destroy() {
        MemoryData.getInstance().exit();
    }


}
