/*
 * A single I_FrameworkInterfaceDao object implements I_FrameworkInterface, and WelcomeActivity
 * passes it to QuotationManager.init. It returns the trade management, quotation and news/notice
 * managers from their getInstance methods. It also builds the find-password intent, returns the
 * secret from Constants, and returns whatever trade keyboard was last set. The other members
 * return null or false or do nothing, so callers must check results before using them.
 */
package gnnt.MEBS.FrameWork.zhyh.dao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FundSystemInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_LYJTradeManagementInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_News_NoticeInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_PredictHouse;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_QuotationInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_RoadShowInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.AddressInfoVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NotificationLogoVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeManagerVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.Widget.TradeKeyBoard;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架给各模块的交互接口。本程序没有的部分(资金、预测、道路秀、LYJ交易、地址、积分商城、会员)返回空
 */
public class I_FrameworkInterfaceDao implements I_FrameworkInterface {
    private static I_FrameworkInterfaceDao instance;
    /**
     * Null until setTradeKeyBoard is called, so getTradeKeyboard returns null before then.
     */
    private TradeKeyBoard mTradeKeyBoard;

    /**
     * Synchronized so that concurrent first calls get the same object.
     */
    public static synchronized I_FrameworkInterfaceDao getInstance() {
        if (instance == null) {
            instance = new I_FrameworkInterfaceDao();
        }
        return instance;
    }

    public void setTradeKeyBoard(TradeKeyBoard tradeKeyBoard) {
        this.mTradeKeyBoard = tradeKeyBoard;
    }

    @Override
    public TradeKeyBoard getTradeKeyboard() {
        return mTradeKeyBoard;
    }

    @Override
    public I_FundSystemInterface getIFundSystemInterface() {
        return null;
    }

    @Override
    public I_PredictHouse getIPredictHouse() {
        return null;
    }

    @Override
    public I_RoadShowInterface getRoadShowInterface() {
        return null;
    }

    @Override
    public I_TradeManagementInterface getTradeManagementInterfaceDao() {
        return TradeManagementInterface.getInstance();
    }

    @Override
    public I_LYJTradeManagementInterface getLYJTradeManagementInterfaceDao() {
        return null;
    }

    @Override
    public I_QuotationInterface getQuotationInterfaceDao() {
        return QuotationManager.getInstance();
    }

    @Override
    public I_News_NoticeInterface getNewsNoticeInterfaceDao() {
        return NewsNoticeManager.getInstance();
    }

    @Override
    public List<AddressInfoVO> queryAddressList() {
        // Returns null, not an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public Intent startUpAddressMgr(Context act, int type, AddressInfoVO addressInfoVO) {
        return null;
    }

    @Override
    public Fragment gotoWebShop(String userImei) {
        return null;
    }

    @Override
    public boolean getMemberView(Context act) {
        return false;
    }

    @Override
    public boolean gotoAddMember(Activity act) {
        return false;
    }

    /**
     * 找回密码：交易所的找回密码页面
     */
    @Override
    public Intent getFindPasswordPage(Context act) {
        // Each call builds a new ACTION_VIEW intent. Example: base url X gives
        // X/zyh-frontend/findPassword, opened by whatever app handles that URL.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.FIND_PASSWORD_URL));
    }

    @Override
    public ArrayList<TradeManagerVO.IMarketInfo> getZongDouMarketList(Context zongDouContext) {
        // Returns null, not an empty list.
        return null;
    }

    @Override
    public ArrayList<TradeManagerVO.IMemberInfo> getMyMemberInfo() {
        return null;
    }

    @Override
    public void gotoLyjLogin(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * 各市场的密钥(JSON数组：marketId、a、b)
     */
    @Override
    public String getSecret() {
        // Returns the raw secret property without parsing it. The value is null if the key is
        // absent.
        return Constants.SECRET;
    }

    @Override
    public boolean gotoIssueViewByIssueVO(IssueSubscribeVO vo) {
        return false;
    }

    @Override
    public boolean gotoTradeViewByTradeVO(TradeVO tradeVo) {
        return false;
    }

    @Override
    public void jumpWebShop(Context act, String channelID) {
    }

    @Override
    public NotificationLogoVO tradeSysNotificationLogo() {
        return null;
    }

    @Override
    public String getF10Url() {
        return null;
    }

    @Override
    public void setTradeTrue() {
    }
}
