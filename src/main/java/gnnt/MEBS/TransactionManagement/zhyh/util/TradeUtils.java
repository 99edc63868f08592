/*
 * Ties the trade module together. It keeps traders as Gson JSON in SharedPreferences keyed by
 * their unique tag, and it looks up a logged-in trader's mode URLs to set up and open the M6 issue
 * ("1") and sale ("10") modules. It also pushes fragments into the trade content container. The
 * fragment getters ask the module managers for views of an initialised module, so
 * initTradeModeInterface has to run for the trader first. Fragments are added under their class
 * name, which is how TradeMainFragment is later found by tag.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6SaleTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeInitDataVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.TradeModeManagerM6;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易管理工具：本地交易员、交易模式模块、fragment栈
 */
public class TradeUtils {
    // 交易员没有该交易模式的权限
    public static final long NO_PERMISSION = -301300004001L;

    /**
     * 本地保存的交易员，没有时返回null
     */
    public static TradeMangerVO tradesQuerySharedPreferences(Context context, String tradeTag, String spName) {
        String json = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(tradeTag, null);
        return json == null ? null : new Gson().fromJson(json, TradeMangerVO.class);
    }

    /**
     * 本地保存的该市场的所有交易员
     */
    public static List<TradeMangerVO> tradesQueryAllSharedPreferences(Context context, String marketId, String spName) {
        List<TradeMangerVO> list = new ArrayList<TradeMangerVO>();
        // Every value in the file must be a String of trader JSON, or the cast fails; traders with
        // a null market id are left out.
        for (Object json : context.getSharedPreferences(spName, Context.MODE_PRIVATE).getAll().values()) {
            TradeMangerVO vo = new Gson().fromJson((String) json, TradeMangerVO.class);
            if (vo.getMarketId() != null && vo.getMarketId().equals(marketId)) {
                list.add(vo);
            }
        }
        return list;
    }

    public static void tradesInsertSharedPreferences(Context context, TradeMangerVO vo, String spName) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Keyed by the unique tag, so saving the same trader again overwrites its entry; apply
        // writes in the background.
        sp.edit().putString(vo.getTradeUniqueTag(), new Gson().toJson(vo)).apply();
    }

    /**
     * 交易模式的初始化数据，交易员没有该模式时返回null
     */
    public static TradeModeInitDataVO tradeModeInterfaceInitData(TradeMangerExtVO tradeExtVO, String tradeModeId) {
        for (TradeModeVO modeVO : tradeExtVO.getModeList()) {
            // Returns the first mode with a matching id. tradeModeId must not be null, since
            // equals is called on it.
            if (tradeModeId.equals(modeVO.getTradeModeId())) {
                return new TradeModeInitDataVO(modeVO.getUrl());
            }
        }
        return null;
    }

    /**
     * 登录失败是否不是权限问题(true: 其他失败)
     */
    public static boolean tradeModePermission(String tradeModeId, long retcode, boolean isSupportM6) {
        // Only the retcode decides: NO_PERMISSION gives false, and any other code, success codes
        // included, gives true.
        return retcode != NO_PERMISSION;
    }

    /**
     * 用登录后的交易员初始化发行("1")、零售("10")模块
     */
    public static void initTradeModeInterface(TradeMangerExtVO tradeExtVO) {
        I_FrameworkInterface frameworkInterface = MemoryData.getInstance().getI_FrameworkInterface();
        TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
        // Each module is set up only when the trader has its mode, issue first and then sale.
        TradeModeInitDataVO issueInit = tradeModeInterfaceInitData(tradeExtVO, "1");
        I_M6IssueTrade issueTrade = tradeModeManagerM6.issueManager();
        if (issueInit != null) {
            String ip = IpUtil.getIP(issueInit.getUrl());
            IssueURLVO urlVO = new IssueURLVO();
            urlVO.setTradeURL(ip + "/issue-frontend-trade/mobileHttpServlet");
            urlVO.setSubscribeURL(ip + "/issue-frontend-subscribe/mobileHttpServlet");
            urlVO.setDeliveryURL(ip + "/issue-frontend-delivery/mobileHttpServlet");
            issueTrade.init(getTraderVO(tradeExtVO), urlVO, frameworkInterface);
        }
        TradeModeInitDataVO saleInit = tradeModeInterfaceInitData(tradeExtVO, "10");
        I_M6SaleTrade saleTrade = tradeModeManagerM6.saleManager();
        if (saleInit != null) {
            IssueURLVO urlVO = new IssueURLVO();
            urlVO.setTradeURL(IpUtil.getIP(saleInit.getUrl()) + "/sale-frontend-trade/mobileHttpServlet");
            urlVO.setReportURL(IpUtil.getIP(saleInit.getUrl()) + "/report-frontend/mobileHttpServlet");
            saleTrade.init(getTraderVO(tradeExtVO), urlVO, tradeExtVO.getSaleStyleVO(), frameworkInterface);
        }
    }

    /**
     * Copies the market and trader fields the modules need. The session id string must be numeric,
     * or Long.parseLong throws NumberFormatException.
     */
    private static TraderVO getTraderVO(TradeMangerExtVO tradeExtVO) {
        TraderVO traderVO = new TraderVO();
        traderVO.setMarketId(tradeExtVO.getTradeVO().getMarketId());
        traderVO.setMarketName(tradeExtVO.getTradeVO().getMarketNm());
        traderVO.setTraderId(tradeExtVO.getTradeVO().getTrade());
        traderVO.setSessionID(Long.parseLong(tradeExtVO.getSessonId()));
        traderVO.setTraderType(tradeExtVO.getTraderType());
        traderVO.setTraderIDForDisplay(tradeExtVO.getLoginProtocolReturnTraderId());
        traderVO.setTraderNameForDisplay(tradeExtVO.getLoginProtocolReturnTraderNm());
        return traderVO;
    }

    /**
     * 交易模式的模块视图(已初始化)，交易员没有该模式时返回null
     */
    public static Fragment getTradeSystemFragment(TradeMangerExtVO tradeExtVO, String tradeMode) {
        // A mode the trader lacks, or any id other than "1" or "10", gives null; both known modes
        // open on their Trade_Buy view.
        if (tradeModeInterfaceInitData(tradeExtVO, tradeMode) == null) {
            return null;
        }
        if ("1".equals(tradeMode)) {
            return new TradeModeManagerM6().issueManager().gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Buy);
        } else if ("10".equals(tradeMode)) {
            return new TradeModeManagerM6().saleManager().gotoViewByFunctionKey(E_M6SaleFunctionKey.Trade_Buy);
        }
        return null;
    }

    /**
     * 发行("1")、零售("10")模块中按顺序第which个功能键的视图(已初始化)
     */
    public static Fragment getTradeFunctionFragment(String tradeMode, int which) {
        if ("10".equals(tradeMode)) {
            // which is a position in the enum's values() order, so it must be below the enum
            // length or an ArrayIndexOutOfBoundsException follows. Any mode other than "10" is
            // treated as issue.
            return new TradeModeManagerM6().saleManager().gotoViewByFunctionKey(E_M6SaleFunctionKey.values()[which]);
        }
        E_M6IssueFunctionKey key = E_M6IssueFunctionKey.values()[which];
        I_M6IssueTrade issueTrade = new TradeModeManagerM6().issueManager();
        // Routing uses the key's own number, not its position. Numbers 5 and below open a main
        // trade view, 6 to 9 a business view, and 10 and above a delivery view; for example, 7
        // goes to gotoBusinessViewByIssueFunctionKey.
        if (key.getKey() <= 5) {
            return issueTrade.gotoMainTradeViewByTradeFunctionKey(key);
        } else if (key.getKey() <= 9) {
            return issueTrade.gotoBusinessViewByIssueFunctionKey(key);
        }
        return issueTrade.gotoDeliveryBusinessViewByBillFunctionKey(key);
    }

    /**
     * 打开交易大厅并在其中打开交易模式
     */
    public static void loginTadeGoMode(FragmentManager fragmentManager, TradeMainFragment tradeMainFragment, Fragment modeFragment) {
        // The mode fragment is handed over before the hall is added. The back stack is emptied
        // first, so the hall replaces whatever trade pages were open.
        tradeMainFragment.setModeFragment(modeFragment);
        addFragmentShowOperty(tradeMainFragment, fragmentManager, 0);
    }

    /**
     * 回退到只剩backStackCount个后，在交易管理中打开fragment
     */
    public static void addFragmentShowOperty(Fragment fragment, FragmentManager fragmentManager, int backStackCount) {
        FragmentsManager.getInstance().backPressFragmentsManagerStack(fragmentManager, backStackCount);
        String tag = fragment.getClass().getName();
        // The class name serves as both tag and back-stack name. commit is asynchronous, so the
        // fragment cannot be found by tag until the transaction has run.
        fragmentManager.beginTransaction().add(R.id.tm_fl_trade_content, fragment, tag).addToBackStack(tag).commit();
    }
}
