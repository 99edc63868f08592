/*
 * Exercises IssueM6Manager from a host's side, on top of the login and helpers that
 * IssueModuleHost sets up. The tests cover several things: init rejects bad input, and the
 * commodity list comes back ordered; each function key opens its own set of visible tabs; the
 * trade and subscribe entry points open the right screen; tradeDataChange reacts only to the
 * module's own trader; and activity results reach the pushed screens. Every test reads the
 * MemoryData singleton and the calls FrontMachine recorded, so the assertions depend on the order
 * in which screens were opened.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.HoldingDetailRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.FrontMachine;

/** IssueM6Manager's jobs as a host uses them: the module opens on the key's tabs through ManagerFragment and MainFragment. */
public class IssueM6ManagerTest extends IssueModuleHost {
    /**
     * Collects the positions of the rg_nav children that are VISIBLE, in child order. The tests
     * compare its toString form, such as "[0, 1, 2, 3, 8]", so the main fragment's view must
     * already exist.
     */
    private static List<Integer> visibleTabs(MainFragment main) {
        RadioGroup nav = (RadioGroup) main.getView().findViewById(R.id.rg_nav);
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < nav.getChildCount(); i++) {
            if (nav.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible.add(i);
            }
        }
        return visible;
    }

    @Test
    public void initRefusesMissingTraderOrUrlsAndCommodityIDListGivesNormalOnesSorted() {
        // logIn has already run init, so the manager is destroyed first; the two refused inits
        // below then start from an empty MemoryData, and the null user ID proves that neither of
        // them stored anything.
        mManager.destroy();
        assertFalse(mManager.init(null, mUrls, null));
        assertFalse(mManager.init(mTrader, null, null));
        assertNull(MemoryData.getInstance().getUserID());
        assertTrue(mManager.init(mTrader, mUrls, null));
        assertEquals("t001", MemoryData.getInstance().getUserID());
        assertEquals(mTrader.getSessionID(), MemoryData.getInstance().getSessionID());
        // Expects exactly these three IDs in ascending order from the trade URL.
        assertEquals(Arrays.asList("600001", "600002", "600003"), mManager.getCommodityIDList(mTrader, mUrls.getTradeURL()));
    }

    @Test
    public void eachKeyOpensItsTabsOnItsServerEachTabShowsItsScreenAndBackLeaves() {
        // The array is indexed by rg_nav child position; the screens at positions 5 and 8 vary
        // with the key and are resolved by tab() rather than read straight from here.
        String[] tabs = {"OrderFragment", "OrderFragment", "WithDrawOrderFragment", "HoldingFragment", "TrustApplyFragment",
                "IssueCommodityFragment", "IssueOrderQueryFragment", "IssueTradeQueryFragment", "TrustQueryMainFragment",
                "IssueRatioAssignQueryFragment", "IssueRatioAssignTradeQueryFragment", "IssueSpecAssignQueryFragment",
                "IssueSpecAssignTradeQueryFragment", "DeliveryApplyFragment", "DeliveryQueryFragment", "TransferApplyFragment",
                "TransferQueryFragment"};
        // Each row holds a key, its expected visible tab positions as a string, and the position
        // of the tab shown first. For example, Business_Trust shows tabs 4, 5 and 8 and opens on
        // tab 4.
        Object[][] keys = {{E_M6IssueFunctionKey.Trade_Buy, "[0, 1, 2, 3, 8]", 0},
                {E_M6IssueFunctionKey.Trade_Sell, "[0, 1, 2, 3, 8]", 1},
                {E_M6IssueFunctionKey.Trade_WithDrawOrder, "[0, 1, 2, 3, 8]", 2},
                {E_M6IssueFunctionKey.Trade_HoldPosition, "[0, 1, 2, 3, 8]", 3},
                {E_M6IssueFunctionKey.Trade_Query, "[0, 1, 2, 3, 8]", 8},
                {E_M6IssueFunctionKey.Business_Trust, "[4, 5, 8]", 4},
                {E_M6IssueFunctionKey.Business_Issue, "[5, 6, 7]", 5},
                {E_M6IssueFunctionKey.Business_RatioPlacement, "[9, 10]", 9},
                {E_M6IssueFunctionKey.Business_SpecPlacement, "[11, 12]", 11},
                {E_M6IssueFunctionKey.DeliveryBusiness_DeliveryApply, "[13, 14, 15, 16]", 13},
                {E_M6IssueFunctionKey.DeliveryBusiness_DeliveryRecord, "[13, 14, 15, 16]", 14},
                {E_M6IssueFunctionKey.DeliveryBusiness_TransferApply, "[13, 14, 15, 16]", 15},
                {E_M6IssueFunctionKey.DeliveryBusiness_TransferRecord, "[13, 14, 15, 16]", 16}};
        for (Object[] k : keys) {
            E_M6IssueFunctionKey key = (E_M6IssueFunctionKey) k[0];
            mMain = open(mActivity, module(key));
            assertEquals(key.name(), k[1], visibleTabs(mMain).toString());
            assertEquals("t001", text(mMain.getView(), R.id.tv_user_id));
            assertEquals("演示交易市场", text(mMain.getView(), R.id.tv_market));
            assertEquals(key.name(), tab(tabs, key, (Integer) k[2]), shown(mMain).getClass().getSimpleName());
            assertTrue(MemoryData.getInstance().getHttpCommunicate() != null);
            // open(key, index) reuses mMain here because the key matches, so this only switches
            // tabs and checks that MemoryData tracks the tab now shown.
            for (int index : visibleTabs(mMain)) {
                BaseFragment tab = open(key, index);
                assertEquals(key.name() + " " + index, tab(tabs, key, index), tab.getClass().getSimpleName());
                assertSame(tab, MemoryData.getInstance().getCurFragment());
            }
            // Whichever key was opened, the latest systime_query went to the trade frontend path.
            assertTrue(FrontMachine.lastCall("systime_query").path.startsWith("/issue-frontend-trade/"));
            back(mMain);
            // Going back leaves no fragment in the activity and resets the init flag, so the next
            // key starts a fresh init.
            assertTrue(mActivity.getSupportFragmentManager().getFragments().isEmpty());
            assertFalse(MemoryData.getInstance().initIsFinish());
        }
    }

    /** The screen of the tab at that index: the purchase and query tabs depend on the key. */
    private static String tab(String[] tabs, E_M6IssueFunctionKey key, int index) {
        // For Business_Trust, position 5 is TrustCommodityFragment. Position 8 is
        // QueryMainFragment for keys numbered up to 5, the ones module() treats as trade keys. So
        // Trade_Query at 8 gives QueryMainFragment, while Business_Trust at 8 falls through to the
        // table's TrustQueryMainFragment.
        return index == 5 && key == E_M6IssueFunctionKey.Business_Trust ? "TrustCommodityFragment"
                : index == 8 && key.getKey() <= 5 ? "QueryMainFragment" : tabs[index];
    }

    @Test
    public void tradeAndSubscribeViewsOpenOnTheirCommodityOrTab() {
        // Both buy and sell are opened with commodity 600002, and the test polls until the order
        // screen's commodity label ends with that ID.
        IssueTradeVO tradeVO = new IssueTradeVO();
        tradeVO.setCommodityId("600002");
        MainFragment main = open(mActivity, mManager.gotoTradeViewByTradeVO(E_M6IssueFunctionKey.Trade_Buy, tradeVO));
        BaseFragment order = shown(main);
        waitFor(() -> text(order.getView(), R.id.tv_commodity).endsWith("600002"));
        back(main);
        main = open(mActivity, mManager.gotoTradeViewByTradeVO(E_M6IssueFunctionKey.Trade_Sell, tradeVO));
        BaseFragment sell = shown(main);
        waitFor(() -> text(sell.getView(), R.id.tv_commodity).endsWith("600002"));
        back(main);

        // An empty subscribe VO opens the issue tab set [5, 6, 7] on IssueCommodityFragment, and
        // its commodity query goes to the subscribe frontend rather than the trade one.
        main = open(mActivity, mManager.gotoIssueSubscribeViewByTradeVO(new IssueSubscribeVO()));
        assertEquals("[5, 6, 7]", visibleTabs(main).toString());
        assertEquals("IssueCommodityFragment", shown(main).getClass().getSimpleName());
        waitFor(() -> FrontMachine.lastCall("issue_commodity_query") != null);
        assertTrue(FrontMachine.lastCall("issue_commodity_query").path.startsWith("/issue-frontend-subscribe/"));

        // The quick views come back as bare fragments and are only checked by class name, never
        // hosted.
        Fragment quick = mManager.getQuickTradeViewByTradeVO(tradeVO, mUrls.getTradeURL(), null);
        assertEquals("QuickOrderFragment", quick.getClass().getSimpleName());
        assertEquals("IssueCommodityFragment", mManager.getQuickIssueViewByIssueVO(new IssueSubscribeVO()).getClass().getSimpleName());
    }

    @Test
    public void tradeDataChangeReloadsOnlyForTheModulesTrader() {
        // Opens on the holding tab and waits for its first trade_query, which becomes the
        // reference call.
        shown(open(mActivity, mManager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_HoldPosition)));
        waitFor(() -> FrontMachine.lastCall("trade_query") != null);
        FrontMachine.Call before = FrontMachine.lastCall("trade_query");
        // Neither t002 nor null matches the logged-in t001. After the main looper idles, the
        // latest trade_query is still the same object, so no request was sent.
        mManager.tradeDataChange("t002");
        mManager.tradeDataChange(null);
        shadowOf(getMainLooper()).idle();
        assertSame(before, FrontMachine.lastCall("trade_query"));
        // Only the module's own trader triggers a reload, seen as a new trade_query call object.
        mManager.tradeDataChange("t001");
        waitFor(() -> FrontMachine.lastCall("trade_query") != before);
    }

    /**
     * Reads the commodity IDs from the inner ListView of the pull-to-refresh list. Adapter items
     * that are not M_HoldingDetailInfo are skipped.
     */
    private static List<String> commodities(HoldingDetailFragment detail) {
        ListView list = ((PullToRefreshListView) detail.getView().findViewById(R.id.lv_commodity)).getRefreshableView();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HoldingDetailRepVO.M_HoldingDetailInfo) {
                ids.add(((HoldingDetailRepVO.M_HoldingDetailInfo) list.getAdapter().getItem(i)).getCommodityID());
            }
        }
        return ids;
    }

    @Test
    public void theHostForwardsActivityResultsToPushedScreensAndDestroyDropsTheSession() {
        Fragment module = mManager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Query);
        // On Trade_Query's first tab, the holding-detail button pushes HoldingDetailFragment,
        // which then becomes MemoryData's current fragment.
        shown(open(mActivity, module)).getView().findViewById(R.id.btn_holding_detail).performClick();
        shadowOf(getMainLooper()).idle();
        HoldingDetailFragment detail = (HoldingDetailFragment) MemoryData.getInstance().getCurFragment();
        waitFor(() -> commodities(detail).contains("600002"));
        // The result goes to the hosted module fragment with request code 1. The test then expects
        // the detail screen to reload with rows for 600001 only.
        module.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600001"));
        waitFor(() -> !commodities(detail).isEmpty() && new HashSet<>(commodities(detail)).equals(Collections.singleton("600001")));

        MemoryData data = MemoryData.getInstance();
        // destroy replaces the MemoryData singleton with a new instance that has no user ID.
        mManager.destroy();
        assertNotSame(data, MemoryData.getInstance());
        assertNull(MemoryData.getInstance().getUserID());
    }
}
