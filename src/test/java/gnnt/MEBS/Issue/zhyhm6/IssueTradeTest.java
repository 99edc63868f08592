/*
 * Covers the Issue module's trade and delivery tabs and its quick order screen. Helpers reach the
 * CommonAdapter behind each tab's lv_data list, build row views from it and find a row by the text
 * of one cell. Each test adds records to trader t001 where needed, opens a tab by function key and
 * index, acts through text fields, buttons and row actions, and accepts prompts with the positive
 * button. Outcomes are read from the screen, from MemoryData's cached order and trade lists, and
 * from the fields of the last call FrontMachine recorded under a given name.
 */
package gnnt.MEBS.Issue.zhyhm6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.fragment.BaseFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.HoldingDetailFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueModuleHost;
import gnnt.MEBS.Issue.zhyhm6.fragment.OrderFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.OrderQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.TradeQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.TradeSumQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.HoldingDetailRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.FrontMachine;
import standin.IssueTradeHandlers;
import standin.Trader;

/** The Issue trade and delivery tabs, opened through IssueM6Manager and their tab, and the quick order, against the stand-in. */
public class IssueTradeTest extends IssueModuleHost {
    /**
     * The list may be wrapped in a HeaderViewListAdapter, so the wrapped adapter is taken;
     * otherwise the adapter is cast directly.
     */
    private static CommonAdapter<?> adapter(Fragment page) {
        ListAdapter a = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_data)).getRefreshableView().getAdapter();
        return (CommonAdapter<?>) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    private static View row(Fragment page, int position) {
        // Builds the view for a position with a throwaway ListView as parent and no recycled view.
        return adapter(page).getView(position, null, new ListView(page.getActivity()));
    }

    private static void confirm() {
        // Callers use this to accept confirmation prompts.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    private static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
    }

    /**
     * Scans rows in order and returns the first position whose cell text equals value, or -1;
     * callers wait for a result of 0 or more because the list fills asynchronously.
     */
    private static int rowOf(Fragment page, int id, String value) {
        for (int i = 0; i < adapter(page).getCount(); i++) {
            if (text(row(page, i), id).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void orderTabsTakeTheirDirectionFromTheTagAndRefuseBeforeSending() throws Exception {
        // 600001 is preset for buying and 600002 for selling; the buy tab shows the first.
        MemoryData.getInstance().setCommodityID("600001");
        MemoryData.getInstance().setCommodityIDForSell("600002");
        OrderFragment buy = (OrderFragment) open(E_M6IssueFunctionKey.Trade_Buy, 0);
        assertEquals("白糖 600001", text(buy.getView(), R.id.tv_commodity));
        assertEquals("买入", text(buy.getView(), R.id.btn_submit));
        type(buy, R.id.edt_price, "10");
        // Typing a price triggers a query for the most quantity, and the label ends with that
        // figure, 10000 here.
        waitFor(() -> text(buy.getView(), R.id.tv_max).endsWith(" 10000"));
        // BS is 1 for the buy tab's quantity query and 2 for the sell tab's.
        assertEquals("1", FrontMachine.lastCall("query_buyorsell_quantity").get("BS"));
        // The same call object must still be the last order call after the two refusals, showing
        // nothing was sent.
        FrontMachine.Call before = FrontMachine.lastCall("order");
        click(buy, R.id.btn_submit);
        assertEquals("请输入数量", dialogMessage());
        type(buy, R.id.edt_quantity, "10001");
        click(buy, R.id.btn_submit);
        // 10001 is one above the most of 10000 and is refused locally.
        assertEquals("委托数量不能超过最大可委托数量10000", dialogMessage());
        assertSame(before, FrontMachine.lastCall("order"));
        type(buy, R.id.edt_quantity, "5");
        click(buy, R.id.btn_submit);
        waitFor(() -> dialogMessage().startsWith("委托成功"));
        Map<String, String> order = FrontMachine.lastCall("order").fields;
        // The typed price 10 is sent as 10.0.
        assertEquals("[1, 600001, 10.0, 5]", List.of(order.get("BS"), order.get("COI"), order.get("OP"), order.get("OQ")).toString());
        confirm();

        // the sell tab: its own preset, the holding as its most, a commodity picked on the search screen is kept for it
        OrderFragment sell = (OrderFragment) open(E_M6IssueFunctionKey.Trade_Buy, 1);
        assertEquals("卖出", text(sell.getView(), R.id.btn_submit));
        // Request code 2 with COMMODITYID stands for the search screen's answer to the sell tab.
        sell.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600002"));
        type(sell, R.id.edt_price, "8");
        waitFor(() -> text(sell.getView(), R.id.tv_max).matches(".* \\d+"));
        assertEquals("2", FrontMachine.lastCall("query_buyorsell_quantity").get("BS"));
        sell.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600001"));
        // The pick replaces the sell preset in MemoryData, so it is kept for later visits.
        assertEquals("600001", MemoryData.getInstance().getCommodityIDForSell());
        // Waits until a quantity query for 600001 went out and the label shows a number again.
        waitFor(() -> "600001".equals(FrontMachine.lastCall("query_buyorsell_quantity").get("COI")) && text(sell.getView(), R.id.tv_max).matches(".* \\d+"));
        // The most is saved: after selling 1 it must change, and after withdrawing that order it
        // must return to this value.
        String most = text(sell.getView(), R.id.tv_max);
        type(sell, R.id.edt_quantity, "1");
        click(sell, R.id.btn_submit);
        waitFor(() -> dialog().isShowing() && dialogMessage().startsWith("委托成功"));
        assertEquals("2", FrontMachine.lastCall("order").get("BS"));
        confirm();
        waitFor(() -> text(sell.getView(), R.id.tv_max).matches(".* \\d+") && !text(sell.getView(), R.id.tv_max).equals(most));

        // withdrawn in 撤单, the sell tab asks for its most again when shown
        List<Map<String, String>> orders = FrontMachine.trader("t001").list("order");
        // The newest order is last in the trader's list; its ON identifies the row to withdraw.
        String no = orders.get(orders.size() - 1).get("ON");
        BaseFragment withdraw = open(E_M6IssueFunctionKey.Trade_Buy, 2);
        waitFor(() -> rowOf(withdraw, R.id.tv_order_no, no) >= 0);
        row(withdraw, rowOf(withdraw, R.id.tv_order_no, no)).findViewById(R.id.tv_withdraw).performClick();
        confirm();
        waitFor(() -> dialogMessage().equals("撤单成功"));
        // open hands back the same sell fragment, and showing it again asks for its most anew.
        assertSame(sell, open(E_M6IssueFunctionKey.Trade_Buy, 1));
        waitFor(() -> text(sell.getView(), R.id.tv_max).equals(most));
    }

    @Test
    public void quickOrderSendsThroughItsOwnUrlAndAsksTheFrameworkToLogInAgain() throws Exception {
        MemoryData.getInstance().initData(1);
        IssueTradeVO vo = new IssueTradeVO();
        vo.setCommodityId("600003");
        Fragment quick = mManager.getQuickTradeViewByTradeVO(vo, mUrls.getTradeURL(), mFramework);
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, quick).commitNow();
        assertEquals(null, MemoryData.getInstance().getHttpCommunicate());
        assertEquals("大米 600003", text(quick.getView(), R.id.tv_commodity));
        type(quick, R.id.edt_price, "5");
        waitFor(() -> text(quick.getView(), R.id.tv_max).endsWith(" 20000"));
        type(quick, R.id.edt_quantity, "2");
        click(quick, R.id.btn_submit);
        waitFor(() -> dialogMessage().startsWith("委托成功"));
        assertEquals("600003 1", FrontMachine.lastCall("order").get("COI") + " " + FrontMachine.lastCall("order").get("BS"));

        MemoryData.getInstance().setSessionID(1);
        quick.getView().findViewById(R.id.rb_sell).performClick();
        waitFor(() -> mReLogin.size() == 1);
        assertEquals("[displayReLoginDialog 会话已失效，请重新登录]", mReLogin.toString());
    }

    @Test
    public void withdrawListsWithdrawableOrdersMergedIncrementally() throws Exception {
        Trader trader = FrontMachine.trader("t001");
        // One order with balance 3 and one filled with balance 0; both are cached in MemoryData,
        // but only rows with an unfilled or partly filled status may show.
        Map<String, String> open = trader.add("order", "ON", String.valueOf(Trader.nextNo()), "OS", "1", "BS", "1", "COI", "600002",
                "OP", "8.0", "OQ", "3", "BAL", "3");
        Map<String, String> filled = trader.add("order", "ON", String.valueOf(Trader.nextNo()), "OS", "3", "BS", "1", "COI", "600002",
                "OP", "8.0", "OQ", "4", "BAL", "0");
        BaseFragment withdraw = open(E_M6IssueFunctionKey.Trade_WithDrawOrder, 2);
        waitFor(() -> rowOf(withdraw, R.id.tv_order_no, open.get("ON")) >= 0);
        // This is MemoryData's list object itself; later waits and size checks read it after
        // refreshes.
        List<OrderQueryRepVO.M_OrderInfo> orders = MemoryData.getInstance().getOrderInfoList();
        int cached = orders.size();
        assertTrue(orders.stream().anyMatch(o -> filled.get("ON").equals(o.getOrderNO())));
        for (int i = 0; i < adapter(withdraw).getCount(); i++) {
            assertTrue(text(row(withdraw, i), R.id.tv_status).matches("未成交|部分成交"));
        }
        // The update time before withdrawing; the query after withdrawing must send it as UT.
        long updateTime = MemoryData.getInstance().getOrderLastUpdateTime();

        View openRow = row(withdraw, rowOf(withdraw, R.id.tv_order_no, open.get("ON")));
        assertEquals(View.VISIBLE, openRow.findViewById(R.id.tv_withdraw).getVisibility());
        openRow.findViewById(R.id.tv_withdraw).performClick();
        confirm();
        // The withdrawn order's cached entry takes state 5.
        waitFor(() -> orders.stream().anyMatch(o -> open.get("ON").equals(o.getOrderNO()) && o.getOrderState() == 5));
        assertEquals(String.valueOf(updateTime), FrontMachine.lastCall("my_order_query").get("UT"));
        // The size is unchanged, so the returned order replaced its entry rather than being
        // appended.
        assertEquals(cached, orders.size());
        assertEquals("撤单成功", dialogMessage());
        // The withdrawn order leaves the withdraw list.
        assertEquals(-1, rowOf(withdraw, R.id.tv_order_no, open.get("ON")));
    }

    @Test
    public void holdingPagesTradesByLastTradeIdAndOpensTheCommodityDetail() throws Exception {
        List<String> added = new ArrayList<>();
        // 25 trades, more than one page of 20.
        for (int i = 0; i < 25; i++) {
            added.add(IssueTradeHandlers.addTrade(FrontMachine.trader("t001"), "600004", (short) 1, 3.0, 1).get("TI"));
        }
        BaseFragment holding = open(E_M6IssueFunctionKey.Trade_HoldPosition, 3);
        List<TradeQueryRepVO.M_TradeInfo> trades = MemoryData.getInstance().getTradeInfoList();
        // Waits until all 25 trades for 600004 are cached.
        waitFor(() -> trades.stream().filter(t -> "600004".equals(t.getCommodityID())).count() == 25);
        int row = rowOf(holding, R.id.tv_commodity_id, "600004");
        assertEquals("25", text(row(holding, row), R.id.tv_holding_qty));
        FrontMachine.Call call = FrontMachine.lastCall("trade_query");
        // RECCNT 20 is the page size the query asks for.
        assertEquals("20", call.get("RECCNT"));
        // The newest added trade is first in the cache.
        assertEquals(added.get(24), trades.get(0).getTradeNO());
        // two pages: the second one asked from the last trade of the first
        List<String> ids = new ArrayList<>();
        // Inserting each at position 0 reverses the cache into oldest-first order and null trade
        // numbers are dropped; with 25 trades, position 19 is the twentieth oldest, the end of the
        // first page of 20.
        trades.forEach(t -> ids.add(0, t.getTradeNO()));
        ids.removeIf(java.util.Objects::isNull);
        assertEquals(ids.get(19), call.get("LTI"));

        // Tapping the detail action of 600001's row opens the holding-detail screen as the current
        // fragment; every holding it lists must be for 600001.
        row(holding, rowOf(holding, R.id.tv_commodity_id, "600001")).findViewById(R.id.tv_detail).performClick();
        shadowOf(getMainLooper()).idle();
        HoldingDetailFragment detail = (HoldingDetailFragment) MemoryData.getInstance().getCurFragment();
        PullToRefreshListView list = (PullToRefreshListView) detail.getView().findViewById(R.id.lv_commodity);
        // Waits for a holdings query and more than two adapter entries; entries that are not
        // holdings are skipped by the check below.
        waitFor(() -> FrontMachine.lastCall("holddetail_query") != null && list.getRefreshableView().getAdapter().getCount() > 2);
        for (int i = 0; i < list.getRefreshableView().getAdapter().getCount(); i++) {
            Object item = list.getRefreshableView().getAdapter().getItem(i);
            if (item instanceof HoldingDetailRepVO.M_HoldingDetailInfo) {
                assertEquals("600001", ((HoldingDetailRepVO.M_HoldingDetailInfo) item).getCommodityID());
            }
        }
    }

    @Test
    public void queryMenuPushesEachScreenWithABackButton() throws Exception {
        // An open order is added first, so the order query screen has a row to check.
        FrontMachine.trader("t001").add("order", "ON", String.valueOf(Trader.nextNo()), "OS", "1", "BS", "1", "COI", "600002",
                "OP", "8.0", "OQ", "3", "BAL", "3");
        BaseFragment menu = open(E_M6IssueFunctionKey.Trade_Query, 8);
        int[] buttons = {R.id.btn_holding_detail, R.id.btn_trade_sum, R.id.btn_order_query, R.id.btn_trade_query};
        Class<?>[] screens = {HoldingDetailFragment.class, TradeSumQueryFragment.class, OrderQueryFragment.class, TradeQueryFragment.class};
        String[] titles = {"持仓明细", "成交统计", "委托查询", "成交查询"};
        // For each button the pushed screen must be the current fragment of the expected class,
        // added and titled, and back must remove it.
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            shadowOf(getMainLooper()).idle();
            BaseFragment page = MemoryData.getInstance().getCurFragment();
            assertEquals(screens[i], page.getClass());
            assertTrue(page.isAdded());
            assertEquals(titles[i], text(page.getView(), R.id.tv_title));
            if (page instanceof TradeSumQueryFragment) {
                waitFor(() -> adapter(page).getCount() > 0);
                int buy = rowOf(page, R.id.tv_commodity_id, "600002");
                // 600002's trades add up to 50 bought.
                assertEquals("买入 50", text(row(page, buy), R.id.tv_buy_sell) + " " + text(row(page, buy), R.id.tv_quantity));
            } else if (page instanceof OrderQueryFragment) {
                // The order query list must match the cache in size, and its rows hide the
                // withdraw action.
                waitFor(() -> MemoryData.getInstance().getOrderInfoList().size() > 0 && adapter(page).getCount() == MemoryData.getInstance().getOrderInfoList().size());
                assertEquals(View.GONE, row(page, 0).findViewById(R.id.tv_withdraw).getVisibility());
            } else if (page instanceof TradeQueryFragment) {
                waitFor(() -> adapter(page).getCount() > 0 && adapter(page).getCount() == MemoryData.getInstance().getTradeInfoList().size());
            }
            back(page);
            assertTrue(!page.isAdded());
        }
    }

    @Test
    public void deliveryApplyTakesAWarehouseAndTheVerifyCode() throws Exception {
        BaseFragment apply = open(E_M6IssueFunctionKey.DeliveryBusiness_DeliveryApply, 13);
        // Request code 3 with COMMODITYID sets the commodity; the warehouse query for it fills two
        // entries.
        apply.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600001"));
        Spinner warehouses = (Spinner) apply.getView().findViewById(R.id.sp_warehouse);
        waitFor(() -> warehouses.getCount() == 2);
        assertEquals("600001 一号仓库", FrontMachine.lastCall("warehouse_query").get("COI") + " " + warehouses.getItemAtPosition(0));
        type(apply, R.id.edt_quantity, "5");
        click(apply, R.id.btn_submit);
        // Submitting before fetching a code is refused.
        assertEquals("请先获取验证码", dialogMessage());
        click(apply, R.id.btn_verify_code);
        waitFor(() -> text(apply.getView(), R.id.tv_verify_code).matches("验证码 \\d{6}"));
        // The label is 验证码 and a space, four characters, before six digits, so substring(4) keeps
        // the digits.
        String code = text(apply.getView(), R.id.tv_verify_code).substring(4);
        click(apply, R.id.btn_submit);
        waitFor(() -> dialogMessage().equals("提货申请成功"));
        Map<String, String> sent = FrontMachine.lastCall("issue_delivery_apply").fields;
        // The request must carry the commodity, the first warehouse W01, quantity 5 and the code
        // shown.
        assertEquals("600001 W01 5 " + code, sent.get("COI") + " " + sent.get("WI") + " " + sent.get("AQ") + " " + sent.get("VC"));
    }

    @Test
    public void deliveryRecordsRevokeWhenAppliedAndConfirmWithANumberWhenWaiting() throws Exception {
        // A record with S 1 is added; record 3001 already exists with status 待确认.
        Map<String, String> applied = FrontMachine.trader("t001").add("delivery", "DAI", String.valueOf(Trader.nextNo()), "COI", "600001",
                "WI", "W02", "AQ", "2", "S", "1");
        BaseFragment records = open(E_M6IssueFunctionKey.DeliveryBusiness_DeliveryRecord, 14);
        waitFor(() -> rowOf(records, R.id.tv_apply_id, applied.get("DAI")) >= 0);
        View waiting = row(records, rowOf(records, R.id.tv_apply_id, "3001"));
        // A waiting row offers confirm but not revoke; a freshly applied row the reverse.
        assertEquals("待确认 " + View.GONE + " " + View.VISIBLE, text(waiting, R.id.tv_status) + " "
                + waiting.findViewById(R.id.tv_revoke).getVisibility() + " " + waiting.findViewById(R.id.tv_sure).getVisibility());
        View fresh = row(records, rowOf(records, R.id.tv_apply_id, applied.get("DAI")));
        assertEquals(View.VISIBLE + " " + View.GONE, fresh.findViewById(R.id.tv_revoke).getVisibility() + " " + fresh.findViewById(R.id.tv_sure).getVisibility());

        fresh.findViewById(R.id.tv_revoke).performClick();
        confirm();
        waitFor(() -> text(row(records, rowOf(records, R.id.tv_apply_id, applied.get("DAI"))), R.id.tv_status).equals("已撤销"));
        View revoked = row(records, rowOf(records, R.id.tv_apply_id, applied.get("DAI")));
        // A revoked row offers neither action.
        assertEquals(View.GONE + " " + View.GONE, revoked.findViewById(R.id.tv_revoke).getVisibility() + " " + revoked.findViewById(R.id.tv_sure).getVisibility());

        // The waiting row's view built earlier is reused; its sure action leads to submit_num with
        // N 10 and to issue_delivery_sure, both for 3001.
        waiting.findViewById(R.id.tv_sure).performClick();
        confirm();
        waitFor(() -> text(row(records, rowOf(records, R.id.tv_apply_id, "3001")), R.id.tv_status).equals("已确认"));
        assertEquals("3001 10", FrontMachine.lastCall("submit_num").get("DAI") + " " + FrontMachine.lastCall("submit_num").get("N"));
        assertEquals("3001", FrontMachine.lastCall("issue_delivery_sure").get("DAI"));
    }

    @Test
    public void transferApplyShowsTheFundsThenAppliesAndItsRecordsRevokeOrConfirmByStatus() throws Exception {
        BaseFragment apply = open(E_M6IssueFunctionKey.DeliveryBusiness_TransferApply, 15);
        apply.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("COMMODITYID", "600002"));
        type(apply, R.id.edt_quantity, "3");
        click(apply, R.id.btn_submit);
        // Submitting first shows the required funds, 6.00 for 3 units, and asks for confirmation.
        waitFor(() -> text(apply.getView(), R.id.tv_fund).equals("所需资金 6.00"));
        assertEquals("所需资金6.00，确定申请转让吗？", dialogMessage());
        confirm();
        waitFor(() -> dialogMessage().equals("转让申请成功"));
        assertEquals("600002 3", FrontMachine.lastCall("issue_transfer_apply").get("COI") + " " + FrontMachine.lastCall("issue_transfer_apply").get("TQ"));

        BaseFragment records = open(E_M6IssueFunctionKey.DeliveryBusiness_TransferApply, 16);
        waitFor(() -> rowOf(records, R.id.tv_apply_id, "4001") >= 0);
        String newest = null;
        // The loop leaves the last transfer record, the one just applied.
        for (Map<String, String> t : FrontMachine.trader("t001").list("transfer")) {
            newest = t.get("TAI");
        }
        // Copied into a variable that does not change, so the lambdas below can use it.
        String applied = newest;
        View fresh = row(records, rowOf(records, R.id.tv_apply_id, applied));
        assertEquals("申请中 6.00", text(fresh, R.id.tv_status) + " " + text(fresh, R.id.tv_extra));
        fresh.findViewById(R.id.tv_revoke).performClick();
        confirm();
        waitFor(() -> text(row(records, rowOf(records, R.id.tv_apply_id, applied)), R.id.tv_status).equals("已撤销"));
        // Record 4001 shows 40.00 and can be confirmed.
        assertEquals("40.00", text(row(records, rowOf(records, R.id.tv_apply_id, "4001")), R.id.tv_extra));
        row(records, rowOf(records, R.id.tv_apply_id, "4001")).findViewById(R.id.tv_sure).performClick();
        confirm();
        waitFor(() -> text(row(records, rowOf(records, R.id.tv_apply_id, "4001")), R.id.tv_status).equals("已确认"));
        assertNotNull(FrontMachine.lastCall("issue_transfer_sure"));
    }
}
