/*
 * Robolectric tests of TestMainActivity, launched with an intent that carries the market, trader
 * t001 and a session opened on FrontMachine. The tests check that each trade button opens the
 * matching module tab and that back returns to the buttons, and that logout finishes the activity.
 * The home list picks the server the buttons connect to, and the quotation, my-commodity and news
 * tabs show their fixed text. HomeFragment.sServer and TestConfig.SERVICE_ADDRESS_LIST are static,
 * so start() resets the selection and end() trims the list back to its first entry.
 */
package gnnt.MEBS.Issue.zhyhm6.test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueModuleHost;
import gnnt.MEBS.Issue.zhyhm6.fragment.MainFragment;
import gnnt.MEBS.Issue.zhyhm6.test.activity.TestMainActivity;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.HomeFragment;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.ManagerFragment;
import gnnt.MEBS.Issue.zhyhm6.test.vo.ServiceAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.FrontMachine;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {
    private ActivityController<TestMainActivity> mController;
    private TestMainActivity mActivity;

    @Before
    public void start() {
        FrontMachine.reset();
        // sServer is static, so it is set back to the first address here; otherwise a server
        // picked by an earlier test would carry over.
        HomeFragment.sServer = TestConfig.SERVICE_ADDRESS_LIST.get(0);
        Intent intent = new Intent().putExtra("MARKETID", "8").putExtra("MARKETNAME", "演示交易市场").putExtra("TRADERID", "t001")
                .putExtra("SESSIONID", FrontMachine.openSession(FrontMachine.trader("t001")));
        mController = Robolectric.buildActivity(TestMainActivity.class, intent);
        mActivity = mController.setup().get();
    }

    @After
    public void end() {
        // Removes every address a test appended, keeping only the first entry.
        AppThreads.settle();
        mController.destroy();
        TestConfig.SERVICE_ADDRESS_LIST.subList(1, TestConfig.SERVICE_ADDRESS_LIST.size()).clear();
    }

    /**
     * Clicks a bottom tab, idles the main looper, and looks the fragment up by tag. The result is
     * null if no fragment has that tag.
     */
    private Fragment tab(int button, String tag) {
        mActivity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a trade button and gives the name of the module's tab once it has loaded. */
    private String open(int button) {
        mActivity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // The module sits in the sub_container of the activity's ManagerFragment, and MainFragment
        // is a child of the module; shown() then waits until the tab has loaded its data.
        Fragment module = mActivity.getSupportFragmentManager().findFragmentByTag(ManagerFragment.TAG)
                .getChildFragmentManager().findFragmentById(R.id.sub_container);
        MainFragment main = (MainFragment) module.getChildFragmentManager().findFragmentByTag(MainFragment.TAG);
        return IssueModuleHost.shown(main).getClass().getSimpleName();
    }

    @Test
    public void opensOnTradeEachButtonOpensItsKeyBackReturnsAndLogoutCloses() {
        // The two arrays pair up by index. The order-query button lands on QueryMainFragment and
        // the trust button on TrustApplyFragment, as the key-to-tab mapping in IssueM6ManagerTest
        // also shows.
        int[] buttons = {R.id.btn_buy, R.id.btn_sell, R.id.btn_order_cancel, R.id.btn_holding, R.id.btn_order_query, R.id.btn_trust,
                R.id.btn_issue, R.id.btn_ratio_assign, R.id.btn_spec_assign, R.id.btn_delivery_apply, R.id.btn_delivery_record,
                R.id.btn_transfer_apply, R.id.btn_transfer_record};
        String[] tabs = {"OrderFragment", "OrderFragment", "WithDrawOrderFragment", "HoldingFragment", "QueryMainFragment",
                "TrustApplyFragment", "IssueCommodityFragment", "IssueRatioAssignQueryFragment", "IssueSpecAssignQueryFragment",
                "DeliveryApplyFragment", "DeliveryQueryFragment", "TransferApplyFragment", "TransferQueryFragment"};
        assertTrue(((Checkable) mActivity.findViewById(R.id.rdBtn_trade)).isChecked());
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(tabs[i], open(buttons[i]));
            assertEquals("t001", MemoryData.getInstance().getUserID());
            // After a back press, the buy button being shown again proves that the trade page
            // replaced the module.
            mActivity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertTrue(mActivity.findViewById(R.id.btn_buy).isShown());
        }
        // Logout shows the toast text checked below and finishes the activity.
        mActivity.findViewById(R.id.btn_logout).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void homeShowsTheStandInCheckedAndThePickedServerIsWhereButtonsConnect() {
        String local = FrontMachine.url("").replace("127.0.0.1", "localhost");
        TestConfig.SERVICE_ADDRESS_LIST.add(new ServiceAddress("localhost", local));
        ListView list = (ListView) tab(R.id.rdBtn_home, "HomeFragment").getView();
        // Row 0 shows the address set in sServer and is checked.
        assertEquals(FrontMachine.url(""), ((TextView) list.getChildAt(0).findViewById(R.id.hq_tv_address)).getText().toString());
        assertTrue(((Checkable) list.getChildAt(0).findViewById(R.id.radioButton)).isChecked());
        // Picking row 1 moves the check to the localhost entry.
        list.performItemClick(list.getChildAt(1), 1, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(((Checkable) list.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
        tab(R.id.rdBtn_trade, ManagerFragment.TAG);
        assertEquals("HoldingFragment", open(R.id.btn_holding));
        // The trade URL is built from the picked address plus the trade frontend path.
        assertEquals(local + "/issue-frontend-trade/mobileHttpServlet", MemoryData.getInstance().getIssueURLVO().getTradeURL());
    }

    @Test
    public void quotationMyCommodityAndNewsTabsShowTheirPages() {
        // Each of these three tabs has a TextView as its whole view, holding fixed text.
        assertEquals("行情界面", ((TextView) tab(R.id.rdBtn_quotation, "QuotationFragment").getView()).getText().toString());
        assertEquals("自选界面", ((TextView) tab(R.id.rdBtn_my_commodity, "MyCommodityFragment").getView()).getText().toString());
        assertEquals("资讯界面", ((TextView) tab(R.id.rdBtn_news, "NewsFragment").getView()).getText().toString());
    }
}
