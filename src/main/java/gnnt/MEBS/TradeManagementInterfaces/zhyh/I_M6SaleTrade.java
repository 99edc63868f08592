/*
 * Contract for the retail-trading module. init takes the trader, URLs, a SaleStyleVO and framework
 * callbacks. Every view comes through one Fragment entry point, selected by an
 * E_M6SaleFunctionKey. tradeDataChange refreshes a single trader, and destroy ends the module.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import java.util.List;

/**
 * 零售交易模块的交互接口
 */
public interface I_M6SaleTrade {

    //初始化交易员、服务地址(交易、报表)、显示风格和框架接口，trader 或 urlvo 为空时返回 false
    boolean init(TraderVO trader, IssueURLVO urlvo, SaleStyleVO saleStyleVO, I_FrameworkInterface frameworkInterface);

    //获取交易员可交易的商品Id列表，失败时返回 null
    List<String> getCommodityIDList(TraderVO trader, String saleTradeURL);

    //按功能键跳转零售交易视图
    Fragment gotoViewByFunctionKey(E_M6SaleFunctionKey keyType);

    //交易数据变化，刷新该交易员的数据
    void tradeDataChange(String traderID);

    /**
     * Takes no trader, so it ends the module as a whole.
     */
    void destroy();
}
