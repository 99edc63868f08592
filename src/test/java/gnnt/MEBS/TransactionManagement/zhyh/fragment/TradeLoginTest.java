package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivityTest;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.activity.NewTraderLoginChangePwdActivity;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITradeFlow;
import gnnt.MEBS.TransactionManagement.zhyh.login.LoginNoPhone;
import gnnt.MEBS.TransactionManagement.zhyh.util.DES;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FrontMachine;
import standin.Trader;

/** The trade tab of the app against the stand-in: trader list, bound-account login, hall, re-login. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
    private FragmentActivity mActivity;
    private final List<String> mFails = new ArrayList<>();

    /** The trade tab as the app opens it. */
    @Before
    public void openTradeTab() throws InterruptedException {
        mActivity = MainActivityTest.start();
        ((EditText) mActivity.findViewById(R.id.tm_edt_trade_code)).setText("t001");
        click(R.id.tm_btn_add_trade);
        clickText("演示交易市场  t001");
        assertEquals("t001", ((TextView) mActivity.findViewById(R.id.tm_tv_trade_code)).getText().toString());
    }

    /** The start info the launcher gave the quotation module is not left to other tests. */
    @After
    public void releaseQuotation() {
        AppThreads.settle();
        QuotationManager.getInstance().destory();
    }

    private static NoPhoneTradeManagerVO.NoPhoneTradeModeVO mode(NoPhoneTradeManagerVO vo, String id, String name) {
        NoPhoneTradeManagerVO.NoPhoneTradeModeVO mode = vo.new NoPhoneTradeModeVO();
        mode.setTradeModeId(id);
        mode.setModuleId(id);
        mode.setName(name);
        return mode;
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void clickText(String text) {
        ArrayList<View> views = new ArrayList<>();
        mActivity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, views.isEmpty());
        views.get(views.size() - 1).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in with the password and returns the message of the dialog that ends the login (no progress left up). */
    private String loginMessage(String password) throws InterruptedException {
        ((EditText) mActivity.findViewById(R.id.tm_edt_bind_trade_pwd)).setText(password);
        click(R.id.tm_btn_more_trade_bind_login);
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        assertEquals("交易员代码或密码错误", loginMessage("000000"));
    }

    @Test
    public void networkFailureEndsInAFailure() throws Exception {
        MemoryData.getInstance().setZyhUrl("http://127.0.0.1:1/zyh-frontend/mobileHttpServlet");
        assertEquals("登录失败，请检查网络", loginMessage("111111"));
    }

    @Test
    public void emptyPasswordAndForgottenPassword() {
        click(R.id.tm_btn_more_trade_bind_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_forget);
        assertEquals(Constants.FIND_PASSWORD_URL, shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    private String flowFailure(boolean m6) {
        TradeMangerVO trader = MemoryData.getInstance().getMarketTradeVO();
        trader.setSupportM6(m6);
        trader.setTrade("t001");
        trader.setTradePwd("111111");
        mFails.clear();
        new LoginNoPhone(mActivity, trader, new ITradeFlow() {
            @Override
            public void traderFlowComplete(TradeMangerExtVO tradeExtVO) {
                mFails.add("complete");
            }

            @Override
            public void traderFlowFail(String protocolName, Integer retcode, String failMessage, String tradeUniqueTag) {
                mFails.add(failMessage);
            }
        }, null, null).login();
        return mFails.get(0);
    }

    @Test
    public void marketsWithoutModesUrlsOrUsableSystemFailAndMode3RefusalTriesTheNext() {
        MemoryData data = MemoryData.getInstance();
        List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> urls = data.getNoPhoneTradeModeUrlVOs();
        NoPhoneTradeManagerVO vo = new NoPhoneTradeManagerVO();
        data.setNoPhoneTradeModeVOs(new ArrayList<>());
        assertEquals("市场没有交易模式", flowFailure(true));
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "99", "x")));
        assertEquals("市场没有交易有效模式", flowFailure(true));
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "10", "x")));
        data.setNoPhoneTradeModeUrlVOs(new ArrayList<>());
        assertEquals("市场没有交易模式服务器地址", flowFailure(true));
        data.setNoPhoneTradeModeUrlVOs(urls);
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "6", "银行")));
        assertEquals("没有能够登录的系统", flowFailure(false));
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "3", "x"), mode(vo, "12", "x")));
        flowFailure(true);
        assertEquals("/mode12-frontend/mobileHttpServlet", FrontMachine.lastCall("user_login").path);
    }

    @Test
    public void afterLoginTheBoundPasswordIsStoredAndTheHallOpensWithItsReLoginDialog() throws Exception {
        FragmentManager fm = MemoryData.getInstance().getTradeFragmentManager();
        AppointTradeLoginFragment login = (AppointTradeLoginFragment) fm.findFragmentByTag(AppointTradeLoginFragment.class.getName());
        TradeUtils.tradesInsertSharedPreferences(mActivity, login.mTraderVO, "trade_bind_local");
        MemoryData.getInstance().setProtectPwd("pp");
        ((EditText) mActivity.findViewById(R.id.tm_edt_bind_trade_pwd)).setText("111111");
        TradeMangerExtVO ext = new TradeMangerExtVO();
        ext.setTradeVO(login.mTraderVO);
        ext.setSessonId(String.valueOf(FrontMachine.openSession(FrontMachine.trader("t001"))));
        ext.setLoginProtocolReturnTraderNm("张三");
        for (String[] m : new String[][]{{"10", "挂牌销售"}, {"1", "发行认购"}}) {
            TradeModeVO mode = new TradeModeVO();
            mode.setTradeModeId(m[0]);
            mode.setTradeModeNm(m[1]);
            mode.setHttpCommunicateMode(FrontMachine.url("/" + m[0]), false);
            ext.getModeList().add(mode);
        }
        login.mTradeExtVO = ext;
        login.loginSkip();
        shadowOf(getMainLooper()).idle();
        assertEquals(DES.encode("t001,111111", "pp"),
                TradeUtils.tradesQuerySharedPreferences(mActivity, "8_t001", "trade_bind_local").getTradePwd());
        assertEquals(1, fm.getBackStackEntryCount());
        clickText("发行认购");

        AlertDialog dialog = reLoginDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, fm.getBackStackEntryCount());
        assertEquals("t001", ((TextView) fm.getFragments().get(1).getView().findViewById(R.id.tm_tv_trade_code)).getText());
        fm.popBackStackImmediate();

        reLoginDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog traders = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("t001", traders.getListView().getAdapter().getItem(0));
        traders.getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, fm.getBackStackEntryCount());
        fm.popBackStackImmediate();

        reLoginDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.tm_ll_account).getVisibility());
        assertNull(MemoryData.getInstance().getCurrentTradeTag());
    }

    /** A module's session code: the re-login dialog, which invalidates the session. */
    private AlertDialog reLoginDialog() {
        MemoryData.getInstance().setValidate(true);
        I_FrameworkInterfaceDao.getInstance().getTradeManagementInterfaceDao().displayReLoginDialog(949175100, "会话已失效，请重新登录");
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("会话已失效，请重新登录", shadowOf(dialog).getMessage().toString());
        assertFalse(MemoryData.getInstance().isValidate());
        return dialog;
    }

    @Test
    public void changePasswordScreenChangesTheTradePasswordThenCompletesTheLogin() throws Exception {
        Trader trader = FrontMachine.trader("t001");
        TradeMangerExtVO ext = new TradeMangerExtVO();
        ext.setTradeVO(MemoryData.getInstance().getMarketTradeVO());
        ext.getTradeVO().setTrade("t001");
        ext.setSessonId(String.valueOf(FrontMachine.openSession(trader)));
        ext.setLoginModeUrl(FrontMachine.url("/sale-frontend-trade/mobileHttpServlet"));
        List<TradeMangerExtVO> completed = new ArrayList<>();
        NewTraderLoginChangePwdActivity.setITradeFlowComplete(new ITradeFlow() {
            @Override
            public void traderFlowComplete(TradeMangerExtVO tradeExtVO) {
                completed.add(tradeExtVO);
            }

            @Override
            public void traderFlowFail(String protocolName, Integer retcode, String failMessage, String tradeUniqueTag) {
            }
        }, ext);
        NewTraderLoginChangePwdActivity activity = Robolectric.buildActivity(NewTraderLoginChangePwdActivity.class,
                new Intent().putExtra("change_trader_pwd", true)).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tm_ll_fund_pwd).getVisibility());
        String[] texts = {"111111", "222222", "333333"};
        int[] ids = {R.id.tm_edt_old_trade_pwd, R.id.tm_edt_new_trade_pwd, R.id.tm_edt_confirm_trade_pwd};
        for (int i = 0; i < 3; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
        activity.findViewById(R.id.tm_btn_change_pwd).performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(ids[2])).setText("222222");
        try {
            activity.findViewById(R.id.tm_btn_change_pwd).performClick();
            await(() -> !completed.isEmpty());
            assertEquals("222222", trader.password);
            assertEquals("222222", ext.getTradeVO().getTradePwd());
            assertTrue(activity.isFinishing());
        } finally {
            trader.password = "111111";
        }
    }
}
