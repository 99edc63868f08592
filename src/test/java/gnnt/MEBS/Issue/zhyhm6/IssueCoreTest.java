/*
 * Exercises MemoryData.initData, the holding-detail screen and the commodity search activity of
 * the Issue module. initData is checked for what it loads for a page number: the trade day, the
 * commodity map and the day's trade and order buffers read from disk, while a buffer with an older
 * day is deleted. The holding-detail test sees the query sent first with an empty UT and later
 * with a set one, merging changed and added rows, then filtered by a search result and emptied on
 * a refused session. The search test covers lookup by code, name and pinyin, and a history that
 * outlives the activity until cleared.
 */
package gnnt.MEBS.Issue.zhyhm6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.Issue.zhyhm6.activity.SearchCommodityActivity;
import gnnt.MEBS.Issue.zhyhm6.fragment.HoldingDetailFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueModuleHost;
import gnnt.MEBS.Issue.zhyhm6.util.OrderSerialization;
import gnnt.MEBS.Issue.zhyhm6.util.TradeSerialization;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.HoldingDetailRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.gnntUtil.tools.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.FrontMachine;
import standin.IssueHandlers;
import standin.Trader;

/** The Issue module's core against the stand-in: MemoryData.initData, holding detail, commodity search. */
public class IssueCoreTest extends IssueModuleHost {
    @Test
    public void initDataLoadsTradeDayCommoditiesAndTodaysBuffers() throws Exception {
        // Buffer file names end in the trade day, so the two written with today's day are current
        // and the one with an older day is stale.
        String today = IssueHandlers.tradeDay();
        List<TradeQueryRepVO.M_TradeInfo> trades = new ArrayList<>();
        List<OrderQueryRepVO.M_OrderInfo> orders = new ArrayList<>();
        // Six blank entries per list; after initData both loaded lists must hold exactly six,
        // showing they came from these files.
        for (int i = 0; i < 6; i++) {
            trades.add(new TradeQueryRepVO.M_TradeInfo());
            orders.add(new OrderQueryRepVO.M_OrderInfo());
        }
        new TradeSerialization().writeTradeBuffer(trades, "t001_8issueM6TradeBuffer" + today);
        new OrderSerialization().writeOrderBuffer(orders, "t001_8issueM6OrderBuffer" + today);
        new TradeSerialization().writeTradeBuffer(trades, "t001_8issueM6TradeBuffer20000101");
        // The stale file sits under issueM6Buffer/8/ in external storage; it has to exist now so
        // that its absence later shows initData deleted it.
        File old = new File(Path.getExternalStorageDirectory() + "issueM6Buffer/8/t001_8issueM6TradeBuffer20000101");
        assertTrue(old.exists());

        // Page 1 loads commodities and both buffers.
        assertTrue(MemoryData.getInstance().initData(1));

        assertEquals(today, MemoryData.getInstance().getCurTradeDay());
        // Five commodities come back from the server.
        assertEquals(5, MemoryData.getInstance().getCommodityMap().size());
        assertEquals("白糖", MemoryData.getInstance().getCommodityMap().get("600001").getCommodityName());
        assertFalse(old.exists());
        assertEquals(6, MemoryData.getInstance().getTradeInfoList().size());
        assertEquals(6, MemoryData.getInstance().getOrderInfoList().size());
    }

    @Test
    public void initDataLoadsCommoditiesForTradeAndDeliveryPagesOnly() throws Exception {
        // Page 7 is not a trade or delivery page, so initData succeeds without loading
        // commodities.
        assertTrue(MemoryData.getInstance().initData(7));
        assertNull(MemoryData.getInstance().getCommodityMap());
        // Page 10 loads commodities but leaves the trade list null.
        assertTrue(MemoryData.getInstance().initData(10));
        assertEquals(5, MemoryData.getInstance().getCommodityMap().size());
        assertNull(MemoryData.getInstance().getTradeInfoList());
    }

    @Test
    public void initDataWithAnEndedSessionOpensTheReLoginDialogElseTheModuleShowsTheMessageAndStaysFree() throws Exception {
        // Session ID 1 makes the server refuse, so initData returns false and asks the framework
        // to log in again.
        MemoryData.getInstance().setSessionID(1);
        assertFalse(MemoryData.getInstance().initData(1));
        // The main looper is idled so that work posted to it has run before mReLogin is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("[displayReLoginDialog 会话已失效，请重新登录]", mReLogin.toString());

        // no framework to log in again: the module's start shows the message, a tab switch then shows no endless loading
        MemoryData.getInstance().setFrameworkInterface(null);
        // With no framework interface, the module opened for Trade_Buy shows the refusal message
        // itself once AppThreads.settle lets its start-up work finish.
        Fragment module = mManager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Buy);
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        AppThreads.settle();
        assertEquals("会话已失效，请重新登录", dialogMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Switching to the sell tab after closing the message must not leave a dialog showing,
        // which would be an endless loading state.
        module.getView().findViewById(R.id.rdBtn_sell).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Only M_HoldingDetailInfo items become rows, written as holding number:commodity ID:quantity;
     * other adapter entries are ignored.
     */
    private static List<String> rows(PullToRefreshListView list) {
        Adapter adapter = list.getRefreshableView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof HoldingDetailRepVO.M_HoldingDetailInfo) {
                HoldingDetailRepVO.M_HoldingDetailInfo h = (HoldingDetailRepVO.M_HoldingDetailInfo) item;
                rows.add(h.getHoldingNO() + ":" + h.getCommodityID() + ":" + h.getHoldingQTY());
            }
        }
        return rows;
    }

    @Test
    public void holdingDetailLoadsThenMergesOnlyNewerRows() throws Exception {
        MemoryData data = MemoryData.getInstance();
        // MemoryData is loaded for page 1, given an HTTP channel to the trade URL and marked
        // finished before the fragment is added.
        data.initData(1);
        data.initHttpCommunicate(data.getIssueURLVO().getTradeURL());
        data.setInitIsFinish(true);
        HoldingDetailFragment fragment = new HoldingDetailFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PullToRefreshListView list = (PullToRefreshListView) fragment.getView().findViewById(R.id.lv_commodity);
        // The first load brings two holdings.
        waitFor(() -> rows(list).size() == 2);
        assertEquals("[1002:600002:50, 1001:600001:100]", rows(list).toString());
        String firstUpdateTime = FrontMachine.lastCall("holddetail_query").get("UT");
        // The first query carries an empty UT; after a refresh it carries a set value, and only
        // changed and new rows are merged in.
        assertEquals("", firstUpdateTime);

        Trader trader = FrontMachine.trader("t001");
        // One holding is added, and the first existing one is changed to 60; touch is called after
        // editing the map so the trader records the change.
        Map<String, String> added = IssueHandlers.addHolding(trader, "600003", 5.0, 10);
        Map<String, String> changed = trader.list("holding").get(0);
        changed.put("HQ", "60");
        trader.touch(changed);
        // The merged result puts the new holding first and shows 1001 with 60 in place of 100,
        // with no duplicate rows.
        fragment.executeRefresh(ERefreshDataType.TRADE_DATA_CHANGE);
        waitFor(() -> rows(list).size() == 3);
        assertEquals("[" + added.get("HN") + ":600003:10, 1002:600002:50, 1001:600001:60]", rows(list).toString());
        assertFalse(FrontMachine.lastCall("holddetail_query").get("UT").isEmpty());

        // the search screen's choice narrows the list, cancelling it clears the filter
        fragment.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(SearchCommodityActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Request code 1 with a COMMODITYID extra stands for the search screen's answer; the list
        // narrows to that commodity.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600001"));
        waitFor(() -> rows(list).size() == 1);
        assertEquals("[1001:600001:60]", rows(list).toString());
        // A cancelled result with no intent clears the filter, and all three rows return.
        fragment.onActivityResult(1, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(list).size() == 3);

        // a refusal shows its message and empties the list
        data.setSessionID(1);
        // The refused refresh empties the list, shows the message in a dialog and makes the empty
        // view visible.
        fragment.refresh(ERefreshDataType.REFRESH);
        waitFor(() -> rows(list).isEmpty());
        TextView message = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("会话已失效，请重新登录", message.getText().toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_empty).getVisibility());
    }

    private SearchCommodityActivity openSearch() {
        // The tag extra names the calling screen; setup drives the activity through its full
        // lifecycle.
        Intent intent = new Intent(mActivity, SearchCommodityActivity.class).putExtra("tag", "HoldingDetailFragment");
        return Robolectric.buildActivity(SearchCommodityActivity.class, intent).setup().get();
    }

    private static List<String> names(SearchCommodityActivity search, String query) {
        EditText edit = (EditText) search.findViewById(R.id.edt_search);
        ListView list = (ListView) search.findViewById(R.id.lv_search);
        edit.setText(query);
        List<String> names = new ArrayList<>();
        // Waits for results, the no-result view, or, for an empty query, the history label.
        waitFor(() -> list.getAdapter().getCount() > 0 || search.findViewById(R.id.ll_commodity_no).getVisibility() == View.VISIBLE
                || (query.isEmpty() && search.findViewById(R.id.tv_history).getVisibility() == View.VISIBLE));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a CommodityBasicInfo, and its name is what the assertions
            // compare.
            names.add(((gnnt.MEBS.Issue.zhyhm6.vo.CommodityBasicInfo) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void searchFindsByCodeNameOrPinyinAndKeepsHistory() throws Exception {
        MemoryData.getInstance().initData(1);
        SearchCommodityActivity search = openSearch();
        // A first search has no history, so its label is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_history).getVisibility());
        assertEquals("[绿茶]", names(search, "600002").toString());
        assertEquals("[白糖]", names(search, "白").toString());
        // dami matches 大米 by pinyin.
        assertEquals("[大米]", names(search, "dami").toString());
        assertEquals("[]", names(search, "xyz").toString());

        names(search, "dami");
        ListView list = (ListView) search.findViewById(R.id.lv_search);
        // Tapping the result returns RESULT_OK with COMMODITYID 600003, finishes the activity and
        // keeps the choice as history.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("600003", shadowOf(search).getResultIntent().getStringExtra("COMMODITYID"));
        assertTrue(search.isFinishing());

        // A new activity shows the earlier choice for an empty query, so history is kept beyond a
        // single activity.
        search = openSearch();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_history).getVisibility());
        assertEquals("[大米]", names(search, "").toString());
        // Clearing empties the list, and a search opened afterwards hides the history label again.
        search.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_search)).getAdapter().getCount());
        assertEquals(View.GONE, openSearch().findViewById(R.id.tv_history).getVisibility());
    }
}
