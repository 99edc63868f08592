/*
 * Declares what the trading framework offers to its plug-in modules. It hands out the other module
 * interfaces (fund, prediction, road show, trade management, quotation, news) and provides
 * navigation hooks that either return Intents or Fragments or open screens themselves. It also
 * answers queries for addresses, markets, member connections and the secret. Modules such as the
 * quotation module receive an implementation through their init call and call back through it
 * rather than reaching the host directly.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.AddressInfoVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NotificationLogoVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeManagerVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeVO;
import gnnt.MEBS.Widget.TradeKeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易端框架的交互接口
 */

public interface I_FrameworkInterface {
    TradeKeyBoard getTradeKeyboard();

    //获取 资金系统的交互接口
    I_FundSystemInterface getIFundSystemInterface();

    //获取 预测系统的交互接口
    I_PredictHouse getIPredictHouse();

    //获取 道路秀的交互接口
    I_RoadShowInterface getRoadShowInterface();

    //获取交易管理的接口
    I_TradeManagementInterface getTradeManagementInterfaceDao();

    //获取LYJ交易管理的接口
    I_LYJTradeManagementInterface getLYJTradeManagementInterfaceDao();

    //获取行情数据的接口
    I_QuotationInterface getQuotationInterfaceDao();

    //获取资讯、公告模块的接口
    I_News_NoticeInterface getNewsNoticeInterfaceDao();

    //查询所有地址
    List<AddressInfoVO> queryAddressList();

    //地址管理
    Intent startUpAddressMgr(Context act, int type, AddressInfoVO addressInfoVO);

    //获取积分商城视图
    Fragment gotoWebShop(String userImei);


    //判断是否登录
    boolean getMemberView(Context act);

    //跳转注册
    boolean gotoAddMember(Activity act);

    // 获取 忘记密码 页面的跳转Intent
    Intent getFindPasswordPage(Context act);

    // 获取 市场列表(筛选参与竞拍的市场)
    ArrayList<TradeManagerVO.IMarketInfo> getZongDouMarketList(Context zongDouContext);

    //    获取 登录用户所对应的连接信息
    ArrayList<TradeManagerVO.IMemberInfo> getMyMemberInfo();

    /**
     * Opens the LYJ login flow from the given context; unlike getFindPasswordPage it returns no
     * Intent, so the implementation has to start the screen itself.
     */
    void gotoLyjLogin(Context context);

    void destroy();

    //获取密钥
    String getSecret();

    //登录跳转到发行交易页面
    boolean gotoIssueViewByIssueVO(IssueSubscribeVO vo);

    //    具体发行交易跳转
    boolean gotoTradeViewByTradeVO(TradeVO tradeVo);

    //跳转积分商城
    void jumpWebShop(Context act, String channelID);

    //道路秀数据（推送通知栏的显示与否）
    NotificationLogoVO tradeSysNotificationLogo();

    //获取F10的网页的全路径
    String getF10Url();

    //    设置 当前列表存在交易页面(用于道路秀显示推送小红点)
    void setTradeTrue();
}
