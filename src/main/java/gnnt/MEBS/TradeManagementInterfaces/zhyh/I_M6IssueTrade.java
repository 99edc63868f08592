/*
 * Contract between trade management and the issue-trading module. init supplies the trader,
 * service URLs and framework callbacks. The Fragment methods build views, chosen either by an
 * E_M6IssueFunctionKey or by an IssueTradeVO or IssueSubscribeVO that carries commodity or
 * subscription parameters. tradeDataChange refreshes a single trader by ID, and destroy takes no
 * arguments.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import java.util.List;

/**
 * 发行交易模块的交互接口
 */
public interface I_M6IssueTrade {

    //初始化交易员、服务地址和框架接口，trader 或 urlvo 为空时返回 false
    boolean init(TraderVO trader, IssueURLVO urlvo, I_FrameworkInterface frameworkInterface);

    //获取交易员可交易的商品Id列表，失败时返回 null
    List<String> getCommodityIDList(TraderVO trader, String subscribeURL);

    //快捷下单视图
    Fragment getQuickTradeViewByTradeVO(IssueTradeVO tradeVO, String tradeURL, I_FrameworkInterface frameworkInterface);

    //按商品跳转交易视图
    Fragment gotoTradeViewByTradeVO(E_M6IssueFunctionKey keyType, IssueTradeVO tradeVO);

    //交易管理视图
    Fragment gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey keyType);

    //发行业务视图
    Fragment gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey keyType);

    //交收业务视图
    Fragment gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey keyType);

    //快捷申购视图
    Fragment getQuickIssueViewByIssueVO(IssueSubscribeVO issueSubscribeVO);

    //申购视图
    Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueSubscribeVO);

    //交易数据变化，刷新该交易员的数据
    void tradeDataChange(String traderID);

    /**
     * Takes no trader, so it ends the module as a whole rather than one trader's data.
     */
    void destroy();
}
