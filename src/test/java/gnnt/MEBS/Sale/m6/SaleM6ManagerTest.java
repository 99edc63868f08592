/*
 * Opens SaleM6Manager the way a host screen would. logIn resets FrontMachine, builds a plain
 * FragmentActivity, and sets up a trader with a FrontMachine session plus trade and report URLs.
 * Each test calls init before gotoViewByFunctionKey, adds the returned module over
 * android.R.id.content, and waits until MemoryData reports its load finished and the progress
 * dialog is closed. Helpers read which navigation buttons are visible and which child tab is
 * shown, click list rows by text, and close message dialogs. The first test walks every function
 * key, the buy style and a refused session; the second submits and revokes applications across the
 * business and delivery tabs.
 */
package gnnt.MEBS.Sale.m6;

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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.fragment.ManagerFragment;
import gnnt.MEBS.Sale.m6.fragment.MainFragment;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6SaleFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FrontMachine;

/** SaleM6Manager as the trade hall uses it: each key opens the module on its tabs; the business and delivery tabs work. */
@RunWith(RobolectricTestRunner.class)
public class SaleM6ManagerTest {
    private FragmentActivity mActivity;
    /**
     * JUnit creates a new test instance for each test, so the manager, trader and URLs start fresh
     * every time.
     */
    private SaleM6Manager mManager = new SaleM6Manager();
    private TraderVO mTrader = new TraderVO();
    private IssueURLVO mUrls = new IssueURLVO();

    /** The shown tab, recording what it is asked to refresh. */
    public static class Recorder extends BaseFragment {
        /**
         * Last refresh type received; it stays null until refresh is called.
         */
        ERefreshDataType mRefreshed;

        @Override
        public void refresh(ERefreshDataType type) {
            mRefreshed = type;
        }
    }

    @Before
    public void logIn() {
        // Clears FrontMachine before each test, so lastCall results come from this test's
        // requests.
        FrontMachine.reset();
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        mTrader.setMarketId("8");
        mTrader.setMarketName("演示交易市场");
        mTrader.setTraderId("t001");
        // The session id is one FrontMachine opened for trader t001; the first test later replaces
        // it with 1 to get a refused start.
        mTrader.setSessionID(FrontMachine.openSession(FrontMachine.trader("t001")));
        mUrls.setTradeURL(FrontMachine.url("/sale-frontend-trade/mobileHttpServlet"));
        mUrls.setReportURL(FrontMachine.url("/report-frontend/mobileHttpServlet"));
    }

    @After
    public void exit() {
        AppThreads.settle();
        mManager.destroy();
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms sleeps, about ten seconds, idling the looper after each so
        // main-thread callbacks from background work run; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private MainFragment open(E_M6SaleFunctionKey key) {
        Fragment module = mManager.gotoViewByFunctionKey(key);
        // addToBackStack lets the module's back button pop it, after which the activity must hold
        // no fragments.
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).addToBackStack(null).commit();
        // The module counts as ready once it is added, MemoryData reports its load finished and
        // ManagerFragment's progress dialog has closed.
        waitFor(() -> module.isAdded() && MemoryData.getInstance().initIsFinish() && !((ManagerFragment) module).mProgressDialog.isShowing());
        // The tabs live in the MainFragment that the module adds to its own child manager.
        return (MainFragment) module.getChildFragmentManager().findFragmentByTag(MainFragment.TAG);
    }

    private static BaseFragment shown(MainFragment main) {
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            // Returns the first visible child tab; failing to find one fails the test.
            if (fragment.isVisible()) {
                return (BaseFragment) fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static String visibleTabs(MainFragment main) {
        // Collects the indexes of the visible nav buttons into a list string such as [1, 2, 3,
        // 10], the form the expected arrays use.
        RadioGroup nav = (RadioGroup) main.getView().findViewById(R.id.rg_nav);
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (nav.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible.add(i);
            }
        }
        return visible.toString();
    }

    /** Checks the tab and returns its screen once its list (if any) has loaded. */
    private static BaseFragment tab(MainFragment main, int id) {
        ((RadioButton) main.getView().findViewById(id)).setChecked(true);
        // Checking the radio button switches the child tab; idling applies the switch before shown
        // reads it.
        shadowOf(getMainLooper()).idle();
        return shown(main);
    }

    private static ListView list(Fragment screen) {
        return ((PullToRefreshListView) screen.getView().findViewById(R.id.lv_data)).getRefreshableView();
    }

    /** Waits until a row containing the text is listed, and clicks it. */
    private static void click(Fragment screen, String text) {
        ListView list = list(screen);
        // Single-element array so the lambda can hand out the matching position.
        int[] row = {-1};
        waitFor(() -> {
            // Starts after the header views and matches by each item's string form.
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks the found adapter position with no row view, in the same index space the loop
        // searched.
        list.performItemClick(null, row[0], 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a message dialog (not a progress dialog), closes it with its positive button and returns its message. */
    private static String answerDialog() {
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // ProgressDialog extends AlertDialog, so it is excluded explicitly; only a message
                // dialog that is still showing counts.
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                    shown[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        shown[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The message is read through the shadow after the positive click.
        return String.valueOf(shadowOf(shown[0]).getMessage());
    }

    private static void submit(Fragment screen, String quantity) {
        ((EditText) screen.getView().findViewById(R.id.edt_qty)).setText(quantity);
        // The submit click only starts the request; callers wait for the outcome through
        // answerDialog.
        screen.getView().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void eachKeyOpensItsTabsTabZeroFollowsTheStyleBackLeavesAndDataChangesReachTheShownTab() {
        // getCommodityIDList works before init, using only the trader and the trade URL.
        assertEquals(Arrays.asList("600001", "600002", "600003"), mManager.getCommodityIDList(mTrader, mUrls.getTradeURL()));
        // init refuses a null trader by returning false.
        assertFalse(mManager.init(null, mUrls, null, null));
        assertTrue(mManager.init(mTrader, mUrls, null, null));
        // Visible nav indexes for each function key, indexed by ordinal; several keys share one
        // tab set and differ only in the default tab listed below.
        String[] expected = {"[1, 2, 3, 10]", "[1, 2, 3, 10]", "[1, 2, 3, 10]", "[1, 2, 3, 10]", "[1, 2, 3, 10]", "[4, 5]", "[4, 5]",
                "[6, 7, 10]", "[7, 8, 9]", "[11, 12]", "[13, 14]", "[15, 16, 17, 18]", "[15, 16, 17, 18]", "[15, 16, 17, 18]",
                "[15, 16, 17, 18]", "[19, 20]", "[21, 22]", "[23, 24, 25]", "[26, 27, 28]"};
        String[] defaults = {"OrderFragment", "OrderFragment", "WithDrawOrderFragment", "HoldingFragment", "QueryMainFragment",
                "SellCommodityFragment", "SellCommodityFragment", "TrustApplyFragment", "IssueCommodityFragment",
                "IssueRatioAssignQueryFragment", "IssueSpecAssignQueryFragment", "DeliveryApplyFragment", "DeliveryQueryFragment",
                "TransferApplyFragment", "TransferQueryFragment", "PickUpApplyFragment", "HoldToStoreApplyFragment",
                "BillNoRegisterFragment", "RepurchaseTradeFragment"};
        // Each key is opened, checked and closed with back; afterwards MemoryData must report no
        // finished load, so every open starts its own load.
        for (E_M6SaleFunctionKey key : E_M6SaleFunctionKey.values()) {
            MainFragment main = open(key);
            assertEquals(key.name(), expected[key.ordinal()], visibleTabs(main));
            assertEquals("演示交易市场", ((TextView) main.getView().findViewById(R.id.tv_market)).getText().toString());
            BaseFragment shown = shown(main);
            assertEquals(key.name(), defaults[key.ordinal()], shown.getClass().getSimpleName());
            // Each open issues a commodity_query before it is closed.
            waitFor(() -> FrontMachine.lastCall("commodity_query") != null);
            main.getView().findViewById(R.id.imgBtn_back).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(mActivity.getSupportFragmentManager().getFragments().isEmpty());
            assertFalse(MemoryData.getInstance().initIsFinish());
        }

        SaleStyleVO style = new SaleStyleVO();
        style.setSupportBuy(true);
        // A style that supports buying adds tab 0 to the inventory key's tab set.
        mManager.init(mTrader, mUrls, style, null);
        MainFragment main = open(E_M6SaleFunctionKey.Trade_Inventory);
        assertEquals("[0, 1, 2, 3, 10]", visibleTabs(main));
        Recorder current = new Recorder();
        mActivity.getSupportFragmentManager().beginTransaction().add(current, "current").commitNow();
        // The Recorder is registered as the current fragment, so it captures what tradeDataChange
        // forwards.
        MemoryData.getInstance().setCurFragment(current);
        // A change for another trader id is ignored; only t001, the logged-in trader, leads to
        // TRADE_DATA_CHANGE.
        mManager.tradeDataChange("t002");
        shadowOf(getMainLooper()).idle();
        assertNull(current.mRefreshed);
        mManager.tradeDataChange("t001");
        shadowOf(getMainLooper()).idle();
        assertEquals(ERefreshDataType.TRADE_DATA_CHANGE, current.mRefreshed);
        main.getView().findViewById(R.id.imgBtn_back).performClick();

        // with no key every tab shows and none is chosen; query and purchase open the trade query and the issue list
        main = open(null);
        assertEquals("QueryMainFragment", tab(main, R.id.rdBtn_query).getClass().getSimpleName());
        assertEquals("IssueCommodityFragment", tab(main, R.id.rdBtn_commodity_purchase).getClass().getSimpleName());
        main.getView().findViewById(R.id.imgBtn_back).performClick();

        // a refused start shows its message and leaves the tabs usable
        mTrader.setSessionID(1);
        mManager.init(mTrader, mUrls, null, null);
        main = open(E_M6SaleFunctionKey.Trade_Inventory);
        assertEquals("会话已失效，请重新登录", answerDialog());
        tab(main, R.id.rdBtn_withdraw_order);
        // After the refusal and a tab switch, no progress dialog is left showing.
        assertFalse(((ManagerFragment) main.getParentFragment()).mProgressDialog.isShowing());
        // destroy clears the user id held in MemoryData; exit calls destroy again afterwards.
        mManager.destroy();
        assertNull(MemoryData.getInstance().getUserID());
    }

    @Test
    public void businessAndDeliveryTabsApplyListAndRevoke() {
        // Each key below opens its own module, and back is pressed before the next one opens.
        mManager.init(mTrader, mUrls, null, null);
        MainFragment main = open(E_M6SaleFunctionKey.Business_Trust);
        BaseFragment screen = shown(main);
        // Choosing the plan fills the bill spinner, which is awaited before submitting.
        click(screen, "托管计划：T01");
        waitFor(() -> ((Spinner) screen.getView().findViewById(R.id.sp_bill)).getCount() > 0);
        submit(screen, "10");
        assertEquals("托管申请成功", answerDialog());
        // Under the trust key the purchase tab shows TrustCommodityFragment rather than the issue
        // list.
        BaseFragment purchase = tab(main, R.id.rdBtn_commodity_purchase);
        assertEquals("TrustCommodityFragment", purchase.getClass().getSimpleName());
        click(purchase, "托管计划：T01");
        waitFor(() -> String.valueOf(((TextView) purchase.getView().findViewById(R.id.tv_selected)).getText()).contains("最大数量"));
        submit(purchase, "10");
        assertEquals("认购成功", answerDialog());
        BaseFragment query = tab(main, R.id.rdBtn_query);
        click(query, "状态：待处理");
        // A pending row first asks for confirmation; accepting sends the revoke, and a second
        // dialog reports the result.
        answerDialog();
        assertEquals("撤销成功", answerDialog());
        // The revoked row must appear before the trade-record view is switched in.
        click(query, "状态：已撤销");
        ((RadioButton) query.getView().findViewById(R.id.rdBtn_trust_trade_record)).setChecked(true);
        click(query, "成交号：2002");
        main.getView().findViewById(R.id.imgBtn_back).performClick();

        main = open(E_M6SaleFunctionKey.Business_DirectSell);
        BaseFragment direct = shown(main);
        click(direct, "发行计划：I01");
        submit(direct, "10");
        assertEquals("申购成功", answerDialog());
        click(tab(main, R.id.rdBtn_trade_record), "成交号：2001");
        main.getView().findViewById(R.id.imgBtn_back).performClick();

        main = open(E_M6SaleFunctionKey.Business_RatioPlacement);
        BaseFragment ratio = shown(main);
        click(ratio, "编号：R01");
        // The ratio screen shows a maximum quantity once the chosen row's data has loaded.
        waitFor(() -> String.valueOf(((TextView) ratio.getView().findViewById(R.id.tv_selected)).getText()).contains("最大数量"));
        submit(ratio, "1");
        assertEquals("配售确认成功", answerDialog());
        click(tab(main, R.id.rdBtn_ratio_assign_trade_record), "编号：R01");
        main.getView().findViewById(R.id.imgBtn_back).performClick();
        main = open(E_M6SaleFunctionKey.Business_SpecPlacement);
        click(shown(main), "编号：S01");
        click(tab(main, R.id.rdBtn_spec_assign_trade_record), "成交号：2003");
        main.getView().findViewById(R.id.imgBtn_back).performClick();

        main = open(E_M6SaleFunctionKey.DeliveryBusiness_DeliveryApply);
        BaseFragment delivery = shown(main);
        // Both warehouses must load into the spinner before applying.
        waitFor(() -> ((Spinner) delivery.getView().findViewById(R.id.sp_warehouse)).getCount() == 2);
        submit(delivery, "1");
        assertEquals("提货申请成功", answerDialog());
        BaseFragment records = tab(main, R.id.rdBtn_deliver_record);
        click(records, "状态：申请中");
        answerDialog();
        assertEquals("撤销成功", answerDialog());
        BaseFragment transfer = tab(main, R.id.rdBtn_transfer_apply);
        submit(transfer, "1");
        // Transfer submit shows a confirmation first, and its result follows in a second dialog.
        answerDialog();
        assertEquals("转让申请成功", answerDialog());
        click(tab(main, R.id.rdBtn_transfer_record), "状态：申请中");
        answerDialog();
        assertEquals("撤销成功", answerDialog());
    }
}
