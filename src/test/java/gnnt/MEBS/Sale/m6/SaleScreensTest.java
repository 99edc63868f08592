/*
 * Drives the Sale module's pick-up, hold-to-store, repurchase and subscription screens end to end.
 * Each test hosts a screen with the inherited host helper, waits for FrontMachine's answers,
 * selects spinners and types into fields, then checks hints, field errors, message dialogs and the
 * requests FrontMachine recorded. The inherited logIn runs before reportServer, so MemoryData is
 * already set up when the issue URLs are added. A test knows the requests it set off have been
 * answered once no progress dialog is still showing.
 */
package gnnt.MEBS.Sale.m6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.Sale.m6.fragment.HoldToStoreApplyFragment;
import gnnt.MEBS.Sale.m6.fragment.HoldToStoreRecordFragment;
import gnnt.MEBS.Sale.m6.fragment.IssueAssignQueryFragment;
import gnnt.MEBS.Sale.m6.fragment.IssueOrderQueryFragment;
import gnnt.MEBS.Sale.m6.fragment.PickUpApplyFragment;
import gnnt.MEBS.Sale.m6.fragment.PickUpRecordFragment;
import gnnt.MEBS.Sale.m6.fragment.RepurchaseApplyQueryFragment;
import gnnt.MEBS.Sale.m6.fragment.RepurchaseTradeFragment;
import gnnt.MEBS.Sale.m6.fragment.RepurchaseTradeQueryFragment;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.FrontMachine;
import standin.Node;

/** The Sale module's delivery, repurchase and subscription screens against the stand-in, each hosted alone. */
public class SaleScreensTest extends SaleScreenHost {
    @Before
    public void reportServer() {
        IssueURLVO urls = new IssueURLVO();
        urls.setTradeURL(FrontMachine.url("/sale-frontend-trade/mobileHttpServlet"));
        urls.setReportURL(FrontMachine.url("/report-frontend/mobileHttpServlet"));
        MemoryData.getInstance().setIssueURLVO(urls);
    }

    /**
     * Idles the main looper after setSelection so whatever the selection posts there has run
     * before the caller reads the screen.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the inline error set on a field, or null when the field carries none, so an assertion
     * can tell a passing check from a failing one.
     */
    private static String error(View root, int id) {
        CharSequence error = ((TextView) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Waits until no request is outstanding (their progress dialogs are closed) and the answers are shown. */
    private void waitForAnswers() throws InterruptedException {
        // Passes once no shown dialog is a ProgressDialog still showing. Between tries waitFor
        // idles the main looper, up to 250 tries 20 ms apart, so the answers' callbacks get to
        // run.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void pickUpApplyComputesLimitsValidatesInOrderAppliesAndResets() throws Exception {
        // Walks the pick-up form through each check in the order the screen makes them: commodity,
        // warehouse, type, unit count, then consignee fields, before a confirmed apply.
        PickUpApplyFragment screen = new PickUpApplyFragment();
        host(screen);
        // the screen's view is made anew, as when it comes back from the back stack
        screen.getFragmentManager().beginTransaction().detach(screen).commitNow();
        screen.getFragmentManager().beginTransaction().attach(screen).commitNow();
        // The view must be looked up again after attach, because views found before detach belong
        // to the discarded layout.
        View v = screen.getView();
        Spinner commodity = v.findViewById(R.id.spn_commodity_id);
        Spinner warehouse = v.findViewById(R.id.spn_warehouse);
        Spinner type = v.findViewById(R.id.spn_change_type);
        EditText units = v.findViewById(R.id.et_delivery_number_of_units);
        // Three entries are an unselected first entry and two commodities; submitting while
        // position 0 is selected gives the select-commodity message below.
        waitFor(() -> commodity.getCount() == 3);
        assertEquals("白糖", ((Spinner) v.findViewById(R.id.spn_commodity_name)).getItemAtPosition(1));

        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择商品", answerDialog());

        select(commodity, 1);
        waitFor(() -> warehouse.getCount() == 3);
        assertEquals("200.0", text(v, R.id.tv_enable_integral));
        // Position 0 counts as no type chosen, and position 2 is the one that shows the deal-price
        // row.
        assertEquals(3, type.getAdapter().getCount());
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择仓库", answerDialog());

        // 一号仓库: 105 held, 200 in stock, 10 a unit -> 10; integral 200 / (10 x 2 + 3 + 2) -> 8
        select(warehouse, 1);
        select(type, 1);
        assertEquals("可提货件数：8", units.getHint().toString());
        // transfer to the mall leaves out the fees: 200 / 20 -> 10, and asks for a deal price
        select(type, 2);
        assertEquals("可提货件数：10", units.getHint().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_delivery_deal_price).getVisibility());
        // 二号仓库: 60 in stock -> 6; a new warehouse puts the type back, and the warehouse counts once a type is chosen
        select(warehouse, 2);
        assertEquals(0, type.getSelectedItemPosition());
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择仓库", answerDialog());
        select(type, 1);
        assertEquals("可提货件数：6", units.getHint().toString());
        select(type, 0);
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("您还没选择兑换类型，请选择兑换类型", answerDialog());
        select(type, 1);

        units.requestFocus();
        units.setText("7");
        v.findViewById(R.id.btn_submit).performClick();
        // The unit limit is reported as an inline field error rather than a dialog, so it is read
        // with error(). 7 is one above the 6 allowed at the second warehouse.
        assertEquals("提货件数不能大于可提货件数", error(v, R.id.et_delivery_number_of_units));
        units.setText("6");
        // The totals follow the count: 6 units × 10 a unit = 60, 6 × 20 = 120.00 integral and 6 ×
        // 3 = 18.00 fee, the 20 and 3 being parts of the 25 a unit used for the limit.
        assertEquals("60", text(v, R.id.tv_delivery_sum));
        assertEquals("120.00", text(v, R.id.tv_consume_integral));
        assertEquals("18.00", text(v, R.id.tv_deliver_fee));
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("不能为空", error(v, R.id.et_consignee));

        ((EditText) v.findViewById(R.id.et_consignee)).setText("李四");
        ((EditText) v.findViewById(R.id.et_consignee_address)).setText("上海市");
        ((EditText) v.findViewById(R.id.et_consignee_phone)).setText("13900000000");
        v.findViewById(R.id.btn_submit).performClick();
        // Two dialogs come in turn: a confirmation, whose positive button sends the request, and
        // then the result message.
        assertEquals("确定申请？", answerDialog());
        assertEquals("申请成功！", answerDialog());

        // lastCall returns the most recent recorded request of that name, read by field key; the
        // values are the commodity, the second warehouse and the 6 units chosen above.
        FrontMachine.Call apply = FrontMachine.lastCall("issue_integral_apply");
        assertEquals("600001 W02 6 0 李四", apply.get("COI") + " " + apply.get("WHI") + " " + apply.get("DQ") + " "
                + apply.get("IAT") + " " + apply.get("RN"));
        // A successful apply resets the form: the commodity spinner is back on its unselected
        // entry and the consignee is cleared.
        assertEquals(0, commodity.getSelectedItemPosition());
        assertEquals("", text(v, R.id.et_consignee));
        // the form reloads: 200 - 6 x 25 integral left
        select(commodity, 1);
        waitFor(() -> "50.0".equals(text(v, R.id.tv_enable_integral)));
    }

    @Test
    public void pickUpRecordsListNewestFirstAndRowsExpandOneAtATime() throws Exception {
        View v = host(new PickUpRecordFragment());
        // rows() keeps only children holding tv_apply_id, so list headers are not counted.
        waitFor(() -> rows(v, R.id.lv_data, R.id.tv_apply_id).size() >= 2);
        List<View> rows = rows(v, R.id.lv_data, R.id.tv_apply_id);
        // The list shows newest first, so the last matching row is the oldest record.
        View older = rows.get(rows.size() - 1);
        View newer = rows.get(rows.size() - 2);
        assertEquals("5001", text(older, R.id.tv_apply_id));
        assertEquals("5002", text(newer, R.id.tv_apply_id));
        assertEquals("已确认 10 2 提货", text(older, R.id.tv_status) + " " + text(older, R.id.tv_apply_qty) + " "
                + text(older, R.id.tv_apply_js) + " " + text(older, R.id.tv_change_type));
        assertEquals(View.GONE, older.findViewById(R.id.ll_other_info).getVisibility());

        // Clicking a row expands its details; clicking another collapses the first, so at most one
        // row is open at a time.
        older.performClick();
        assertEquals(View.VISIBLE, older.findViewById(R.id.ll_other_info).getVisibility());
        assertEquals("一号仓库 14.00", text(older, R.id.tv_warehouse_name) + " " + text(older, R.id.tv_consume_integral));
        newer.performClick();
        assertEquals(View.GONE, older.findViewById(R.id.ll_other_info).getVisibility());
        assertEquals(View.VISIBLE, newer.findViewById(R.id.ll_other_info).getVisibility());
    }

    @Test
    public void holdToStoreAppliesWithinReloadedLimitsShowsFlowPageAndRecords() throws Exception {
        // Hold-to-store uses the same chain: commodity, then warehouse. Once a commodity is
        // picked, its price ceiling shows as the price hint.
        View v = host(new HoldToStoreApplyFragment());
        Spinner commodity = v.findViewById(R.id.spn_commodity_id);
        Spinner warehouse = v.findViewById(R.id.spn_warehouse);
        EditText units = v.findViewById(R.id.et_delivery_number_of_units);
        EditText price = v.findViewById(R.id.et_delivery_close_price);
        waitFor(() -> commodity.getAdapter().getCount() == 2);
        select(commodity, 1);
        assertEquals("最大结算价格: 9.00", price.getHint().toString());
        waitFor(() -> warehouse.getAdapter().getCount() == 3);
        // 40 held, 100 in stock, 4 a unit -> 10
        select(warehouse, 1);
        assertEquals("可转换件数：10", units.getHint().toString());

        units.requestFocus();
        units.setText("3");
        // 3 units × 4 a unit = 12.
        assertEquals("12", text(v, R.id.tv_delivery_sum));
        price.setText("9.5");
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("不能大于最大结算价格:9.00", error(v, R.id.et_delivery_close_price));
        // The price field keeps two decimals, so 8.505 is shown and sent as 8.50.
        price.setText("8.505");
        assertEquals("8.50", price.getText().toString());
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("确定申请？", answerDialog());
        assertEquals("申请成功！", answerDialog());
        FrontMachine.Call apply = FrontMachine.lastCall("issue_trans_apply");
        assertEquals("600004 W01 3 8.50", apply.get("COI") + " " + apply.get("WI") + " " + apply.get("DQ") + " " + apply.get("P"));

        // the limits are reloaded after the apply: 40 - 12 held -> 7
        waitForAnswers();
        select(commodity, 1);
        waitFor(() -> warehouse.getAdapter().getCount() == 3);
        select(warehouse, 1);
        assertEquals("可转换件数：7", units.getHint().toString());

        // The flow link opens a page in the activity with its own title and back button; after
        // back its title view is gone.
        v.findViewById(R.id.tv_trans_flow).performClick();
        shadowOf(getMainLooper()).idle();
        TextView title = mActivity.findViewById(R.id.tv_title);
        assertEquals("持仓转商城流程", title.getText().toString());
        // its back button shows and returns to the form
        View back = mActivity.findViewById(R.id.imgBtn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(mActivity.findViewById(R.id.tv_title));
        // a commodity query answered without RESULT changes nothing
        FrontMachine.on("sale", "commodity_query", call -> new Node("REP"));
        select(commodity, 0);
        select(commodity, 1);
        AppThreads.settle();

        // A second Host is added to the same activity for the records list, whose first row shows
        // the values applied above.
        View records = host(new HoldToStoreRecordFragment());
        waitFor(() -> !rows(records, R.id.lv_data, R.id.tv_apply_id).isEmpty());
        View row = rows(records, R.id.lv_data, R.id.tv_apply_id).get(0);
        assertEquals("红枣 3 12 8.50 申请中", text(row, R.id.tv_commodity_name) + " " + text(row, R.id.tv_apply_js) + " "
                + text(row, R.id.tv_apply_qty) + " " + text(row, R.id.tv_close_price) + " " + text(row, R.id.tv_status));
    }

    @Test
    public void repurchaseSellsAHoldThenListsItsApplyAndTradeAndOffersNoSoldHold() throws Exception {
        View v = host(new RepurchaseTradeFragment());
        Spinner order = v.findViewById(R.id.spn_order_no);
        // The hold spinner has no adapter until the hold query answers, so the wait checks for the
        // adapter before reading its count.
        waitFor(() -> order.getAdapter() != null);
        // Two entries: the unselected first entry and hold 2003.
        assertEquals(2, order.getAdapter().getCount());
        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择存货单号", answerDialog());
        select(order, 1);
        assertEquals("600003 大米 6.60 20", text(v, R.id.tv_commodity_id) + " " + text(v, R.id.tv_commodity_name) + " "
                + text(v, R.id.tv_price) + " " + text(v, R.id.tv_quantity));

        v.findViewById(R.id.btn_submit).performClick();
        assertEquals("出售订单申请成功", answerDialog());
        assertEquals("2003", FrontMachine.lastCall("repurchase_tradeapply").get("HN"));
        // the hold query now answers without RESULTLIST: the sold hold is not offered again
        waitForAnswers();
        // After the sale only the unselected entry is left, and the detail fields fall back to --.
        assertEquals(1, order.getAdapter().getCount());
        assertEquals("--", text(v, R.id.tv_commodity_id));

        View applies = host(new RepurchaseApplyQueryFragment());
        waitFor(() -> !rows(applies, R.id.lv_data, R.id.tv_hold_no).isEmpty());
        View apply = rows(applies, R.id.lv_data, R.id.tv_hold_no).get(0);
        assertEquals("2003 成功 6.60", text(apply, R.id.tv_hold_no) + " " + text(apply, R.id.tv_status) + " "
                + text(apply, R.id.tv_repurchase_price));

        View trades = host(new RepurchaseTradeQueryFragment());
        waitFor(() -> !rows(trades, R.id.lv_data, R.id.tv_trade_no).isEmpty());
        View trade = rows(trades, R.id.lv_data, R.id.tv_trade_no).get(0);
        // The amount 132.00 is 6.60 × 20.
        assertEquals("大米 卖 6.60 20 132.00 12.00", text(trade, R.id.tv_commodity_name) + " " + text(trade, R.id.tv_buy_sell) + " "
                + text(trade, R.id.tv_trade_price) + " " + text(trade, R.id.tv_quantity) + " " + text(trade, R.id.tv_amount) + " "
                + text(trade, R.id.tv_profit));
    }

    @Test
    public void subscriptionsWithdrawInsideTheirWindowAndPlacementsComeFromTheReportServer() throws Exception {
        View v = host(new IssueOrderQueryFragment());
        waitFor(() -> rows(v, R.id.lv_commodity, R.id.tv_apply_id).size() == 2);
        List<View> rows = rows(v, R.id.lv_commodity, R.id.tv_apply_id);
        // The second row is still inside its window, so it alone shows a withdraw link.
        View open = rows.get(1);
        assertEquals("3001 已申购 500.00", text(open, R.id.tv_apply_id) + " " + text(open, R.id.tv_status) + " "
                + text(open, R.id.tv_frozen_hk));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_withdraw).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_withdraw).getVisibility());

        open.findViewById(R.id.tv_withdraw).performClick();
        assertEquals("确定撤销该申购吗？", answerDialog());
        assertEquals("撤单成功", answerDialog());
        assertEquals("3001", FrontMachine.lastCall("issue_deletepurchase").get("PI"));
        // The list is read again instead of reusing open, and the wait lasts until the reloaded
        // row's status changes.
        waitFor(() -> "已撤单".equals(text(rows(v, R.id.lv_commodity, R.id.tv_apply_id).get(1), R.id.tv_status)));

        View assign = host(new IssueAssignQueryFragment());
        assertEquals("配售查询", text(assign, R.id.tv_title));
        waitFor(() -> !rows(assign, R.id.lv_commodity, R.id.tv_assign_qty).isEmpty());
        View row = rows(assign, R.id.lv_commodity, R.id.tv_assign_qty).get(0);
        assertEquals("白糖 100 20 12.50", text(row, R.id.tv_commodity_name) + " " + text(row, R.id.tv_buy_qty) + " "
                + text(row, R.id.tv_assign_qty) + " " + text(row, R.id.tv_price));
        // path is the servlet path the request went to, so this shows the placement query used the
        // report URL set in reportServer rather than the trade URL.
        assertEquals("/report-frontend/mobileHttpServlet", FrontMachine.lastCall("sale_assignreward_report_query").path);
    }

    @Test
    public void aRefusedQueryShowsTheServersMessageAndAnEmptyList() throws Exception {
        // Session 1 differs from the one logIn opened, so the query is refused. The server's
        // message comes as a dialog, and the list shows its empty view.
        MemoryData.getInstance().setSessionID(1);
        View v = host(new PickUpRecordFragment());
        assertEquals("会话已失效，请重新登录", answerDialog());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_empty).getVisibility());
    }
}
