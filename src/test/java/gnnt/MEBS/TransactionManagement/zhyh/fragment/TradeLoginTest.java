/*
 * Robolectric tests that drive the app's trade tab end to end against the front machine served by
 * FrontMachine. Before each test the main activity is started, trader t001 is added through the
 * trade-code field and picked from the list that appears. Each test then logs in with the bound
 * password and checks dialogs, toasts, started activities, the hall's mode list and the fragment
 * back stacks. The helpers click a view or a text and then idle the main looper, so work posted by
 * the click runs before the test asserts; await also idles while it polls, so results posted from
 * other threads get delivered. Shared singletons and fixtures (MemoryData, DialogControl,
 * QuotationManager, LoginHandlers, the trader's password) are reset in setup, teardown or finally
 * blocks.
 */
package gnnt.MEBS.TransactionManagement.zhyh.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivityTest;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.QuotationManagerTest;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.activity.NewTraderLoginChangePwdActivity;
import gnnt.MEBS.TransactionManagement.zhyh.dialog.DialogControl;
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
import standin.LoginHandlers;
import standin.Trader;

/** The trade tab of the app against the stand-in: trader list, bound-account login, hall, re-login. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
    /**
     * Main activity started anew for each test; every view lookup and started-activity check goes
     * through it.
     */
    private FragmentActivity mActivity;
    /**
     * Outcomes reported to the ITradeFlow in flowFailure: "complete" on success, otherwise the
     * failure message. It is cleared before each run, so index 0 is that run's first report.
     */
    private final List<String> mFails = new ArrayList<>();

    /** The trade tab as the app opens it. */
    @Before
    public void openTradeTab() throws InterruptedException {
        mActivity = MainActivityTest.start();
        // Clears a global dialog left over from an earlier test, so reLoginDialog's wait only sees
        // a dialog raised in this test.
        DialogControl.setGlobalDialog(null);
        ((EditText) mActivity.findViewById(R.id.tm_edt_trade_code)).setText("t001");
        click(R.id.tm_btn_add_trade);
        // Adding the code opens a list; the entry shown as the market name followed by the code is
        // picked. The assertion checks that the login screen now shows t001.
        clickText("演示交易市场  t001");
        assertEquals("t001", ((TextView) mActivity.findViewById(R.id.tm_tv_trade_code)).getText().toString());
    }

    /** The start info the launcher gave the quotation module is not left to other tests. */
    @After
    public void releaseQuotation() {
        AppThreads.settle();
        QuotationManager.getInstance().destory();
    }

    /**
     * NoPhoneTradeModeVO is an inner class, so an outer vo is needed to create it. The id is used
     * both as trade-mode id and as module id.
     */
    private static NoPhoneTradeManagerVO.NoPhoneTradeModeVO mode(NoPhoneTradeManagerVO vo, String id, String name) {
        NoPhoneTradeManagerVO.NoPhoneTradeModeVO mode = vo.new NoPhoneTradeModeVO();
        mode.setTradeModeId(id);
        mode.setModuleId(id);
        mode.setName(name);
        return mode;
    }

    /**
     * performClick runs the listener at once; idling the looper then runs what it posted (dialogs,
     * fragment transactions) before the caller asserts.
     */
    private void click(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void clickText(String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // several views can match.
        mActivity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, views.isEmpty());
        // The last match in the decor view's traversal order is the one clicked.
        views.get(views.size() - 1).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, which is about 10 s, and idles the main looper each
     * round so callbacks posted from other threads run. A condition that is already true returns
     * at once; one still false at the end fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The trader code is the t001 picked in openTradeTab; only the password varies.
     */
    private void login(String password) {
        ((EditText) mActivity.findViewById(R.id.tm_edt_bind_trade_pwd)).setText(password);
        click(R.id.tm_btn_more_trade_bind_login);
    }

    /**
     * "111111" is t001's accepted password, the value the must-change test restores. The wait ends
     * once TradeMainFragment is added under its class-name tag.
     */
    private TradeMainFragment loginToTheHall() throws InterruptedException {
        login("111111");
        FragmentManager fm = MemoryData.getInstance().getTradeFragmentManager();
        await(() -> fm.findFragmentByTag(TradeMainFragment.class.getName()) != null);
        return (TradeMainFragment) fm.findFragmentByTag(TradeMainFragment.class.getName());
    }

    private List<String> texts(View view) {
        // Idles first, so pending view updates show up in the collected texts.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        QuotationManagerTest.collect(view, texts);
        return texts;
    }

    /** Logs in with the password and returns the message of the dialog that ends the login (no progress left up). */
    private String loginMessage(String password) throws InterruptedException {
        login(password);
        // The login ends when the latest dialog is no longer a ProgressDialog. The loop then
        // proves that no progress dialog was left showing behind the result.
        await(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        // The final dialog must be an AlertDialog; any other type fails on the cast.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // A wrong password: the message expected is the server's text, shown unchanged.
        assertEquals("交易员代码或密码错误", loginMessage("000000"));
    }

    @Test
    public void networkFailureEndsInAFailure() throws Exception {
        // Port 1 on localhost refuses the connection, so the login fails for network reasons and
        // not because of the password, and the app's own network message is expected.
        MemoryData.getInstance().setZyhUrl("http://127.0.0.1:1/zyh-frontend/mobileHttpServlet");
        assertEquals("登录失败，请检查网络", loginMessage("111111"));
    }

    @Test
    public void emptyPasswordAndForgottenPassword() {
        // With the password field empty, the button only shows a toast and starts no login.
        click(R.id.tm_btn_more_trade_bind_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_forget);
        // The forget button starts an activity whose data is the find-password URL.
        assertEquals(Constants.FIND_PASSWORD_URL, shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    /**
     * Runs LoginNoPhone directly on the market's trader object, set to t001/111111 and the given
     * M6 flag, and returns the first reported outcome. It is read right after login() returns, so
     * the case must report synchronously; with no report yet, get(0) throws.
     */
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
        // Kept so the URL list can be restored after it is emptied below.
        List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> urls = data.getNoPhoneTradeModeUrlVOs();
        // Used only as the outer instance for mode().
        NoPhoneTradeManagerVO vo = new NoPhoneTradeManagerVO();
        data.setNoPhoneTradeModeVOs(new ArrayList<>());
        // The cases run in turn: no modes; only the unknown id 99; valid mode 10 but no server
        // URLs; only mode 6 with M6 support off.
        assertEquals("市场没有交易模式", flowFailure(true));
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "99", "x")));
        assertEquals("市场没有交易有效模式", flowFailure(true));
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "10", "x")));
        data.setNoPhoneTradeModeUrlVOs(new ArrayList<>());
        assertEquals("市场没有交易模式服务器地址", flowFailure(true));
        data.setNoPhoneTradeModeUrlVOs(urls);
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "6", "银行")));
        assertEquals("没有能够登录的系统", flowFailure(false));
        // With modes 3 and 12 the flow does not stop at 3; the path of the last user_login request
        // shows that mode 12's server was reached.
        data.setNoPhoneTradeModeVOs(List.of(mode(vo, "3", "x"), mode(vo, "12", "x")));
        flowFailure(true);
        assertEquals("/mode12-frontend/mobileHttpServlet", FrontMachine.lastCall("user_login").path);
    }

    @Test
    public void rightPasswordOpensTheHallWithTheModesStoresTheBoundPasswordAndFeedsTheQuoteTabs() throws Exception {
        AppointTradeLoginFragment login = (AppointTradeLoginFragment) MemoryData.getInstance().getTradeFragmentManager()
                .findFragmentByTag(AppointTradeLoginFragment.class.getName());
        // Saves t001's record under "trade_bind_local" and sets the protect password "pp", so that
        // after login the stored password can be checked.
        TradeUtils.tradesInsertSharedPreferences(mActivity, login.mTraderVO, "trade_bind_local");
        MemoryData.getInstance().setProtectPwd("pp");
        TradeMainFragment hall = loginToTheHall();
        // The hall shows the market and trader name first, then the mode names in this order.
        assertEquals("[演示交易市场  张三, 挂牌销售, 发行认购, 交易模式8, 交易模式11, 交易模式3, 交易模式12, 交易模式4, 交易模式9, 银行]",
                texts(hall.getView()).toString());
        assertTrue(MemoryData.getInstance().isValidate());
        // The record is stored under "8_t001" with the password replaced by the DES encoding of
        // "code,password" under key "pp".
        assertEquals(DES.encode("t001,111111", "pp"),
                TradeUtils.tradesQuerySharedPreferences(mActivity, "8_t001", "trade_bind_local").getTradePwd());
        ((RadioButton) mActivity.findViewById(R.id.rdbtn_hq)).setChecked(true);
        // containsAll ignores order and other texts; each quote line names the mode and its id
        // pair and lists three commodities.
        assertTrue(texts(mActivity.findViewById(R.id.fragment_content)).containsAll(List.of(
                "发行认购(8-1)：600001，600002，600003", "挂牌销售(8-10)：600001，600002，600003")));
        ((RadioButton) mActivity.findViewById(R.id.rdbtn_zxuan)).setChecked(true);
        assertEquals("自选", texts(mActivity.findViewById(R.id.fragment_content)).get(0));
    }

    /** Opens the mode's function (its place in the hall's list) and waits for its screen. */
    private void openMode(TradeMainFragment hall, String mode, int function, int screen) throws InterruptedException {
        // Clicking the mode's name opens a dialog listing its functions. The list item at index
        // function is clicked, and the wait lasts until the screen view is shown inside the hall.
        clickText(mode);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, function, 0);
        await(() -> hall.getView().findViewById(screen) != null && hall.getView().findViewById(screen).isShown());
    }

    /** The button pushes a screen over the module's tabs: system back, then the module's back button close only it; back then leaves the module. */
    private void pushedScreenBackThenModuleBack(TradeMainFragment hall, int push, BooleanSupplier initDone) throws InterruptedException {
        // The mode's module lives in the fragment in tm_fl_mode; pushed screens go on that
        // module's own child back stack.
        FragmentManager module = hall.getChildFragmentManager().findFragmentById(R.id.tm_fl_mode).getChildFragmentManager();
        await(initDone);
        // Round one closes the pushed screen with system back and round two with the module's back
        // button. Each time the stack must drop from 1 to 0 and the module's tab with the push
        // button must show again.
        for (int i = 0; i < 2; i++) {
            click(push);
            assertEquals(1, module.getBackStackEntryCount());
            if (i == 0) {
                mActivity.onBackPressed();
            } else {
                click(R.id.imgBtn_back);
            }
            shadowOf(getMainLooper()).idle();
            assertEquals(0, module.getBackStackEntryCount());
            assertTrue(initDone.getAsBoolean() && hall.getView().findViewById(push).isShown());
        }
        // With nothing pushed, back leaves the module and the hall's mode list shows again.
        mActivity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(hall.getView().findViewById(R.id.tm_ll_modes).isShown());
    }

    @Test
    public void hallModesOpenTheirModulesAndAModulesSessionCodeShowsTheReLoginDialog() throws Exception {
        FragmentManager fm = MemoryData.getInstance().getTradeFragmentManager();
        TradeMainFragment hall = loginToTheHall();
        // Function 0 of this mode shows the commodity spinner; back returns to the hall list.
        openMode(hall, "挂牌销售", 0, R.id.spn_commodity);
        mActivity.onBackPressed();
        assertTrue(texts(hall.getView()).contains("挂牌销售"));
        openMode(hall, "挂牌销售", 17, R.id.btn_separate_record);
        pushedScreenBackThenModuleBack(hall, R.id.btn_separate_record, () -> gnnt.MEBS.Sale.m6.MemoryData.getInstance().initIsFinish());
        openMode(hall, "发行认购", 9, R.id.sp_warehouse);
        mActivity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        openMode(hall, "发行认购", 4, R.id.btn_holding_detail);
        pushedScreenBackThenModuleBack(hall, R.id.btn_holding_detail, () -> gnnt.MEBS.Issue.zhyhm6.MemoryData.getInstance().initIsFinish());
        openMode(hall, "发行认购", 0, R.id.tv_commodity);
        // The click starts a picker activity. receiveResult delivers RESULT_OK with COMMODITYID
        // 600002, and the field must then end with that id.
        click(R.id.tv_commodity);
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("COMMODITYID", "600002"));
        assertTrue(((TextView) mActivity.findViewById(R.id.tv_commodity)).getText().toString().endsWith("600002"));
        mActivity.onBackPressed();
        assertTrue(texts(hall.getView()).contains("发行认购"));
        // With session id 1, reopening the issue module makes the module itself raise the re-login
        // dialog, so reLoginDialog only waits (false).
        gnnt.MEBS.Issue.zhyhm6.MemoryData.getInstance().setSessionID(1);
        openMode(hall, "发行认购", 0, R.id.tv_commodity);

        // Positive button: the login screen for t001 is pushed over the hall (2 entries). Back
        // pops only it; the hall keeps its open module on its child back stack (1 entry).
        reLoginDialog(false).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, fm.getBackStackEntryCount());
        assertEquals("t001", ((TextView) fm.getFragments().get(1).getView().findViewById(R.id.tm_tv_trade_code)).getText());
        mActivity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, fm.getBackStackEntryCount());
        assertEquals(1, hall.getChildFragmentManager().getBackStackEntryCount());

        // Neutral button: a list of traders with t001 first; picking it pushes the login screen
        // again, which is popped at once for the next case.
        reLoginDialog(true).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog traders = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("t001", traders.getListView().getAdapter().getItem(0));
        traders.getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, fm.getBackStackEntryCount());
        fm.popBackStackImmediate();

        // Negative button: the trade back stack is cleared, the account area shows again and no
        // current trade tag remains.
        reLoginDialog(true).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.tm_ll_account).getVisibility());
        assertNull(MemoryData.getInstance().getCurrentTradeTag());
    }

    /** A module's session code (shown here, or by the module): the re-login dialog, which invalidates the session. */
    private AlertDialog reLoginDialog(boolean show) throws InterruptedException {
        // Validation is set true first, so the false checked below proves that raising the dialog
        // invalidated the session. With show false the dialog must come from the module.
        if (show) {
            MemoryData.getInstance().setValidate(true);
            I_FrameworkInterfaceDao.getInstance().getTradeManagementInterfaceDao().displayReLoginDialog(949175100, "会话已失效，请重新登录");
        }
        // The re-login dialog is tracked in DialogControl's global slot, not found through
        // ShadowDialog.
        await(() -> DialogControl.getGlobalDialog() != null);
        AlertDialog dialog = (AlertDialog) DialogControl.getGlobalDialog();
        assertEquals("会话已失效，请重新登录", shadowOf(dialog).getMessage().toString());
        assertFalse(MemoryData.getInstance().isValidate());
        return dialog;
    }

    @Test
    public void aTraderWhoMustChangeThePasswordChangesItFirstThenReachesTheHall() throws Exception {
        Trader trader = FrontMachine.trader("t001");
        FragmentManager fm = MemoryData.getInstance().getTradeFragmentManager();
        // Marks t001 as having to change its password. The finally block undoes this and restores
        // the password changed below, because both are shared with the other tests.
        LoginHandlers.MUST_CHANGE_PWD.add("t001");
        try {
            login("111111");
            // Robolectric only records started activities, so the change-password activity is
            // built from the recorded intent.
            await(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
            NewTraderLoginChangePwdActivity activity = Robolectric.buildActivity(NewTraderLoginChangePwdActivity.class,
                    shadowOf(mActivity).getNextStartedActivity()).setup().get();
            // No hall until the password is changed; the fund-password section stays hidden.
            assertNull(fm.findFragmentByTag(TradeMainFragment.class.getName()));
            assertEquals(View.GONE, activity.findViewById(R.id.tm_ll_fund_pwd).getVisibility());
            String[] texts = {"111111", "222222", "333333"};
            int[] ids = {R.id.tm_edt_old_trade_pwd, R.id.tm_edt_new_trade_pwd, R.id.tm_edt_confirm_trade_pwd};
            for (int i = 0; i < 3; i++) {
                ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
            }
            // The new password and its confirmation differ ("222222" vs "333333"), so only a toast
            // appears.
            activity.findViewById(R.id.tm_btn_change_pwd).performClick();
            assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(ids[2])).setText("222222");
            // With matching values the change goes through: the hall opens, the server-side trader
            // now has "222222", and the change activity finishes.
            activity.findViewById(R.id.tm_btn_change_pwd).performClick();
            await(() -> fm.findFragmentByTag(TradeMainFragment.class.getName()) != null);
            assertEquals("222222", trader.password);
            assertTrue(activity.isFinishing());
        } finally {
            trader.password = "111111";
            LoginHandlers.MUST_CHANGE_PWD.remove("t001");
        }
    }
}
