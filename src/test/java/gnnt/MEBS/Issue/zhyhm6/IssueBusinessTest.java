/*
 * Drives the Issue module's business screens: trust application, trust purchase, trust records,
 * issue subscription, ratio placement and special placement. The tests act as a user would,
 * reading each list row as a string of seven cell texts joined by "|" and pressing row actions,
 * quantity fields and submit buttons. Results are checked on screen, through message dialogs and
 * refreshed list text, and on the server side, through the fields FrontMachine recorded for the
 * last call of a given name or the records a Trader holds. Each expected message is closed with
 * its positive button before the test moves on.
 */
package gnnt.MEBS.Issue.zhyhm6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.Issue.zhyhm6.fragment.BaseFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueModuleHost;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.FrontMachine;
import standin.Trader;

/** The Issue module's business tabs, opened through IssueM6Manager and their tab, against the stand-in. */
public class IssueBusinessTest extends IssueModuleHost {
    /**
     * Cell views are read in this order for every row, and each text is followed by '|', so an
     * empty cell shows as '||'.
     */
    private static final int[] CELLS = {R.id.tv_commodity_name, R.id.tv_commodity_id, R.id.tv_no, R.id.tv_status, R.id.tv_price,
            R.id.tv_qty, R.id.tv_time};

    /**
     * Replaces whatever fills the activity's content area and commits synchronously, so the
     * fragment's view exists on return; used for screens created directly from mManager rather
     * than through open.
     */
    private <T extends Fragment> T openAlone(T fragment) {
        mActivity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The rows of the screen's list as shown, cells joined by "|"; waits until there are some. */
    private static List<View> rowViews(Fragment fragment) {
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_commodity)).getRefreshableView();
        List<View> rows = new ArrayList<>();
        // More than two adapter entries are awaited; entries whose item is null are skipped below
        // and so are not counted as data rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                // Each row view is built fresh, with no recycled view, so it reflects the
                // adapter's current data.
                rows.add(adapter.getView(i, null, list));
            }
        }
        return rows;
    }

    private static List<String> rows(Fragment fragment) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(fragment)) {
            StringBuilder text = new StringBuilder();
            for (int cell : CELLS) {
                // For a trust plan row this gives text such as 白糖|600001|计划：T01||| where the empty
                // status and price cells leave bars side by side.
                text.append(text(row, cell)).append('|');
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Clicks the row's action (choose / revoke) of the first row whose text contains the given text. */
    private static void act(Fragment fragment, String rowText) {
        List<String> rows = rows(fragment);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(rowText)) {
                // The row views are rebuilt here because rows() keeps only text; index i lines up
                // because both walks go over the adapter in the same order and skip the same null
                // items.
                View action = rowViews(fragment).get(i).findViewById(R.id.tv_action);
                // The visibility check matters because performClick fires the listener even on a
                // hidden view.
                assertEquals(View.VISIBLE, action.getVisibility());
                action.performClick();
                return;
            }
        }
        // No row matched; the message lists every row seen.
        throw new AssertionError(rowText + " not in " + rows);
    }

    /** Waits for a message dialog with that text (a new one), and closes it with OK. */
    private static void expectMessage(String message) {
        // The text has to match exactly and the dialog has to be showing, so a dialog from an
        // earlier step with other text is not taken.
        waitFor(() -> dialog() != null && dialog().isShowing() && message.equals(dialogMessage()));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted before the caller
        // continues.
        shadowOf(getMainLooper()).idle();
    }

    private static void submit(Fragment fragment, String quantity) {
        ((EditText) fragment.getView().findViewById(R.id.edt_qty)).setText(quantity);
        fragment.getView().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void trustApplyChoosesPlanWarehouseAndBillThenApplies() throws Exception {
        // Index 4 under Business_Trust opens the trust application list.
        Fragment fragment = open(E_M6IssueFunctionKey.Business_Trust, 4);
        assertEquals("[白糖|600001|计划：T01|||数量：10～1000|日期：" + today() + "～" + today() + "|]", rows(fragment).toString());
        act(fragment, "T01");
        Spinner bills = (Spinner) fragment.getView().findViewById(R.id.sp_bill);
        waitFor(() -> bills.getCount() == 1);
        assertEquals("一号仓库", ((Spinner) fragment.getView().findViewById(R.id.sp_warehouse)).getSelectedItem());
        String before = (String) bills.getItemAtPosition(0);
        // The bill entry reads like B01（可用N）; the regex keeps the digits after 可用, so B01（可用500）
        // gives 500.
        long available = Long.parseLong(before.replaceAll(".*可用(\\d+).*", "$1"));

        // One more than the available figure must be refused.
        submit(fragment, String.valueOf(available + 1));
        expectMessage("数量超出可申请范围");
        // A twenty-digit entry is beyond the range of long and must get the same refusal rather
        // than an error.
        submit(fragment, "99999999999999999999");
        expectMessage("数量超出可申请范围");
        submit(fragment, "10");
        expectMessage("托管申请成功");
        // After applying 10 the bill spinner reloads with the available figure lowered by exactly
        // 10, for example 500 becomes 490.
        waitFor(() -> bills.getCount() == 1 && bills.getItemAtPosition(0).equals("B01（可用" + (available - 10) + "）"));
        // The last issue_trust_apply call must carry W01, 10 and B01 in its WI, AQ and BI fields,
        // matching the chosen warehouse, the typed quantity and the bill.
        assertEquals("W01 10 B01", FrontMachine.lastCall("issue_trust_apply").get("WI") + " "
                + FrontMachine.lastCall("issue_trust_apply").get("AQ") + " " + FrontMachine.lastCall("issue_trust_apply").get("BI"));
    }

    @Test
    public void trustPurchaseShowsTheMostThenBuys() throws Exception {
        Fragment fragment = open(E_M6IssueFunctionKey.Business_Trust, 5);
        // The purchase list shows a price but no dates, so its last cell is empty.
        assertEquals("[白糖|600001|计划：T01||价格：12.00|数量：10～1000||]", rows(fragment).toString());
        act(fragment, "T01");
        waitFor(() -> text(fragment.getView(), R.id.tv_max_qty).startsWith("最大可申请数量："));
        // Non-digits are stripped, leaving only the figure after the label, e.g. a label ending in
        // 100 gives 100.
        long most = Long.parseLong(text(fragment.getView(), R.id.tv_max_qty).replaceAll("\\D", ""));
        // 5 is below the row's minimum of 10, so it is refused just like a quantity that is too
        // large.
        submit(fragment, "5");
        expectMessage("数量超出可申请范围");
        submit(fragment, "20");
        expectMessage("认购成功");
        // A purchase of 20 must lower the shown most by exactly 20.
        waitFor(() -> text(fragment.getView(), R.id.tv_max_qty).equals("最大可申请数量：" + (most - 20)));
    }

    @Test
    public void trustQueryListsAppliesPurchasesAndTradesAndRevokes() throws Exception {
        Trader trader = FrontMachine.trader("t001");
        // Records are added to trader t001 before the screen opens, so the first query already
        // returns them; add takes alternating field names and values and returns the map that is
        // stored, which later waits read to see changes.
        Map<String, String> apply = trader.add("trustapply", "AI", String.valueOf(Trader.nextNo()), "TPI", "T01", "COI", "600001",
                "WI", "W01", "AQ", "0", "BI", "B01", "S", "1", "T", "2026-01-08 09:00:00");
        Map<String, String> purchase = trader.add("trustpurchase", "PI", String.valueOf(Trader.nextNo()), "TPI", "T01",
                "COI", "600001", "IQ", "15", "S", "1", "T", "2026-01-08 10:00:00");
        Fragment fragment = open(E_M6IssueFunctionKey.Business_Trust, 8);
        // The apply row shows the commodity ID in both of its first two cells.
        assertTrue(rows(fragment).contains("600001|600001|编号：" + apply.get("AI") + "|状态：待处理|仓单：B01|数量：0|时间：2026-01-08 09:00:00|"));
        act(fragment, "编号：" + apply.get("AI"));
        // The row action opens a confirmation dialog; its positive button sends the revoke, and
        // the result message follows.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤销成功");
        // Revoking changes the stored record's S field from 1 to 2.
        waitFor(() -> "2".equals(apply.get("S")));

        ((RadioButton) fragment.getView().findViewById(R.id.rdBtn_trust_purchase_record)).setChecked(true);
        // Checking the radio button switches the list to purchase records; the wait covers the
        // reload.
        waitFor(() -> rows(fragment).toString().contains("编号：" + purchase.get("PI") + "|状态：待处理"));
        act(fragment, "编号：" + purchase.get("PI"));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤单成功");
        waitFor(() -> rows(fragment).toString().contains("编号：" + purchase.get("PI") + "|状态：已撤销|计划：T01|数量：15|"));

        ((RadioButton) fragment.getView().findViewById(R.id.rdBtn_trust_trade_record)).setChecked(true);
        // This trade, number 2002, is one the trader already holds; it is not added here.
        waitFor(() -> rows(fragment).toString().contains("成交号：2002"));
        assertEquals("600001|600001|成交号：2002|计划：T01|价格：12.00|数量：20|时间：2026-01-06 11:00:00|", rows(fragment).get(0));
    }

    @Test
    public void issueSubscriptionAppliesWithoutAModuleHostAndWithdrawsFromTheRecords() throws Exception {
        // The subscription screen comes straight from mManager with an empty IssueSubscribeVO and
        // is placed alone, without the module host screen around it.
        Fragment fragment = openAlone(mManager.getQuickIssueViewByIssueVO(new IssueSubscribeVO()));
        assertEquals("[绿茶|600002|计划：I01||价格：8.00|数量：10～500|日期：" + today() + "～" + today() + "|]", rows(fragment).toString());
        act(fragment, "I01");
        waitFor(() -> text(fragment.getView(), R.id.tv_max_qty).startsWith("最大可申请数量："));
        // An empty quantity must be refused before anything is sent.
        submit(fragment, "");
        expectMessage("请输入数量");
        submit(fragment, "30");
        expectMessage("申购成功");
        // The subscription request must go to this servlet path.
        assertEquals("/issue-frontend-subscribe/mobileHttpServlet", FrontMachine.lastCall("issue_apply").path);

        // The standalone screen is removed first, so it no longer sits in the content area when
        // the records tab opens.
        mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Fragment records = open(E_M6IssueFunctionKey.Business_Issue, 6);
        // The ID comes from the trader's stored issue applications; the last entry is the one just
        // made.
        String applyID = lastApplyID();
        assertTrue(rows(records).toString().contains("绿茶|600002|编号：" + applyID + "|状态：待处理|价格：8.00|数量：30|时间："));
        act(records, "编号：" + applyID);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤单成功");
        waitFor(() -> rows(records).toString().contains("编号：" + applyID + "|状态：已撤销"));
        // The revoked record is taken to be the last row, and once revoked its action must be
        // hidden.
        int row = rows(records).size() - 1;
        assertEquals(View.GONE, rowViews(records).get(row).findViewById(R.id.tv_action).getVisibility());
    }

    private String lastApplyID() {
        List<Map<String, String>> applies = FrontMachine.trader("t001").list("issueapply");
        return applies.get(applies.size() - 1).get("AI");
    }

    @Test
    public void ratioPlacementConfirmsUpToTheRestAndRecordsTheTrade() throws Exception {
        Fragment fragment = open(E_M6IssueFunctionKey.Business_RatioPlacement, 9);
        assertTrue(rows(fragment).get(0).startsWith("大米|600003|编号：R01|"));
        act(fragment, "R01");
        waitFor(() -> text(fragment.getView(), R.id.tv_max_qty).startsWith("最大可申请数量："));
        // Same extraction as for the purchase: only the digits of the label remain.
        long rest = Long.parseLong(text(fragment.getView(), R.id.tv_max_qty).replaceAll("\\D", ""));
        // One over the rest and a value beyond the range of long must both be refused.
        submit(fragment, String.valueOf(rest + 1));
        expectMessage("数量超出可申请范围");
        submit(fragment, "99999999999999999999");
        expectMessage("数量超出可申请范围");
        submit(fragment, "1");
        expectMessage("配售确认成功");
        // Confirming 1 lowers the remaining figure by exactly 1.
        waitFor(() -> text(fragment.getView(), R.id.tv_max_qty).equals("最大可申请数量：" + (rest - 1)));

        // Index 10 opens the trade list, where the confirmed placement appears at price 6.00 with
        // quantity 1.
        Fragment trades = open(E_M6IssueFunctionKey.Business_RatioPlacement, 10);
        assertTrue(rows(trades).toString().contains("[600003|600003||计划：R01|价格：6.00|数量：1|"));
    }

    @Test
    public void recordListsShowTheTradersTradesAndSpecialPlacements() throws Exception {
        assertEquals("[600002|600002|成交号：2001|计划：I01|价格：8.00|数量：100|时间：2026-01-05 10:00:00|]",
                rows(open(E_M6IssueFunctionKey.Business_Issue, 7)).toString());
        // MemoryData is loaded for page 1 before the special placement tabs are opened.
        assertTrue(MemoryData.getInstance().initData(1));
        assertEquals("[白糖|600001|编号：S01|状态：已完成|价格：12.00|数量：50|日期：" + today() + "～" + today() + "|]",
                rows(open(E_M6IssueFunctionKey.Business_SpecPlacement, 11)).toString());
        assertEquals("[白糖|600001||计划：S01|价格：12.00|数量：50|时间：2026-01-07 09:00:00|]",
                rows(open(E_M6IssueFunctionKey.Business_SpecPlacement, 12)).toString());
    }

    @Test
    public void aRefusedQueryShowsItsMessageAndAnEmptyList() throws Exception {
        BaseFragment fragment = open(E_M6IssueFunctionKey.Business_Issue, 7);
        rows(fragment);
        // Session ID 1 makes the next query refused with the session-expired message, after which
        // the list must show its empty view.
        MemoryData.getInstance().setSessionID(1);
        fragment.refresh(ERefreshDataType.REFRESH);
        expectMessage("会话已失效，请重新登录");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_empty).getVisibility());
    }

    private static String today() {
        // Formats the device's current date as yyyy-MM-dd, the form the date cells use for plans
        // that run only today.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
