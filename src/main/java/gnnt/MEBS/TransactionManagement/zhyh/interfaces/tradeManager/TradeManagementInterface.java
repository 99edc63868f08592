/*
 * Serves as the trade module's single entry object. initNoPhone copies the framework's
 * front-machine URLs and trade-mode lists into the shared MemoryData and builds the market's
 * trader template. gotoTradeManagementView hands out the trader list page. displayReLoginDialog
 * shows one blocking re-login prompt over the trade main fragment, and it reads state that other
 * code must have stored first: the trade FragmentManager, the logged-in traders map and the
 * current trade tag in MemoryData. It also needs a TradeMainFragment added under its class name,
 * as TradeUtils.addFragmentShowOperty does. DialogControl's global dialog works as a one-at-a-time
 * lock on the prompt.
 */
package gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.TradeVO;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.dialog.DialogControl;
import gnnt.MEBS.TransactionManagement.zhyh.dialog.NegativeBtnCustomListener;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeAccountFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 交易管理的入口
 */
public class TradeManagementInterface implements I_TradeManagementInterface {
    private static TradeManagementInterface instance;
    /*行情跳转交易时，登录后的会话*/
    private TradeVO mHQTradeVO = new TradeVO();

    /**
     * Creates the instance lazily; synchronized so two threads calling for the first time at once
     * cannot create two.
     */
    public static synchronized TradeManagementInterface getInstance() {
        if (instance == null) {
            instance = new TradeManagementInterface();
        }
        return instance;
    }

    /**
     * 保存框架接口、前置机地址、交易模式及其地址，生成市场的交易员模板
     */
    public void initNoPhone(I_FrameworkInterface frameworkInterface, NoPhoneTradeManagerVO tradeManagerVO) {
        MemoryData memoryData = MemoryData.getInstance();
        memoryData.setI_FrameworkInterface(frameworkInterface);
        memoryData.setZyhUrl(tradeManagerVO.getZyhFrontMachineURL());
        memoryData.setZhyhUrl(tradeManagerVO.getZhyhFrontMachineURL());
        memoryData.setNoPhoneTradeModeVOs(tradeManagerVO.getNoPhoneTradeModeVOs());
        memoryData.setNoPhoneTradeModeUrlVOs(tradeManagerVO.getNoPhoneTradeModeUrlVOs());
        // Stays null when the framework gives no market id, and that null is still stored,
        // replacing any template from an earlier call.
        TradeMangerVO marketTradeVO = null;
        if (tradeManagerVO.getMarketId() != null) {
            marketTradeVO = new TradeMangerVO();
            marketTradeVO.setMarketId(tradeManagerVO.getMarketId());
            marketTradeVO.setMarketNm(tradeManagerVO.getMarketNm());
            marketTradeVO.setMarketImgPath(tradeManagerVO.getLogo());
            marketTradeVO.setSupportM6(tradeManagerVO.isSupportM6());
        }
        memoryData.setMarketTradeVO(marketTradeVO);
    }

    /**
     * 交易页面：本市场的交易员列表
     */
    public Fragment gotoTradeManagementView() {
        return new TradeAccountFragment();
    }

    /**
     * Returns the same mutable object each time, so every caller shares the session held there.
     */
    public TradeVO gethQTradeVO() {
        return mHQTradeVO;
    }

    @Override
    public void displayReLoginDialog(int retCode, String retMessage) {
        FragmentManager fragmentManager = MemoryData.getInstance().getTradeFragmentManager();
        // No manager means the trade UI is not set up. An existing global dialog means a prompt is
        // already showing, so repeated failures show only one prompt.
        if (fragmentManager == null || DialogControl.getGlobalDialog() != null) {
            return;
        }
        TradeMainFragment tradeMainFragment = (TradeMainFragment) fragmentManager.findFragmentByTag(TradeMainFragment.class.getName());
        TradeMangerExtVO tradeExtVO = MemoryData.getInstance().getLoginTradesMap().get(MemoryData.getInstance().getCurrentTradeTag());
        if (tradeMainFragment == null || tradeExtVO == null || tradeMainFragment.getActivity() == null) {
            return;
        }
        // One listener serves all three buttons and gets the trader and the fragment it acts on.
        NegativeBtnCustomListener listener = new NegativeBtnCustomListener(tradeExtVO, tradeMainFragment);
        AlertDialog dialog = (AlertDialog) DialogTool.createConfirmDialog(tradeMainFragment.getActivity(), "提示", retMessage,
                "重新登录", "退出", listener, listener, -1);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "账户切换", listener);
        // Not cancelable, so the back key cannot close it; one of the buttons must be chosen.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clearing the global dialog on dismiss releases the guard above; without it no
                // later prompt would ever show.
                DialogControl.setGlobalDialog(null);
            }
        });
        // Registered before show, so a second call arriving meanwhile already sees it.
        DialogControl.setGlobalDialog(dialog);
        dialog.show();
    }
}
