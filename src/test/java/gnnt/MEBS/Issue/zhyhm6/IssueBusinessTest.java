package gnnt.MEBS.Issue.zhyhm6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.Issue.zhyhm6.fragment.IssueCommodityFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueOrderQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueRatioAssignQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueRatioAssignTradeQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueSpecAssignQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueSpecAssignTradeQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.IssueTradeQueryFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.TrustApplyFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.TrustCommodityFragment;
import gnnt.MEBS.Issue.zhyhm6.fragment.TrustQueryMainFragment;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.FrontMachine;
import standin.Trader;

/** The Issue module's business tabs against the stand-in: trust, subscription and placements. */
@RunWith(RobolectricTestRunner.class)
public class IssueBusinessTest {
    private static final int[] CELLS = {R.id.tv_commodity_name, R.id.tv_commodity_id, R.id.tv_no, R.id.tv_status, R.id.tv_price,
            R.id.tv_qty, R.id.tv_time};
    private FragmentActivity mActivity;
    private Trader mTrader;

    @BeforeClass
    public static void startStandIn() {
        FrontMachine.start();
    }

    @Before
    public void logIn() {
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        mTrader = FrontMachine.trader("t001");
        MemoryData data = MemoryData.getInstance();
        data.setMarketID(8);
        data.setUserID("t001");
        data.setSessionID(FrontMachine.openSession(mTrader));
        IssueURLVO urls = new IssueURLVO();
        urls.setSubscribeURL(FrontMachine.url("/issue-frontend-subscribe/mobileHttpServlet"));
        data.setIssueURLVO(urls);
        data.setActivity(mActivity);
        data.initHttpCommunicate(urls.getSubscribeURL());
        data.initThreadPool();
        data.setInitIsFinish(true);
    }

    @After
    public void exit() {
        MemoryData.getInstance().exit();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Fragment> T open(T fragment) {
        mActivity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The rows of the screen's list as shown, cells joined by "|"; waits until there are some. */
    private static List<View> rowViews(Fragment fragment) {
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_commodity)).getRefreshableView();
        List<View> rows = new ArrayList<>();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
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
                text.append(((TextView) row.findViewById(cell)).getText()).append('|');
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
                View action = rowViews(fragment).get(i).findViewById(R.id.tv_action);
                assertEquals(View.VISIBLE, action.getVisibility());
                action.performClick();
                return;
            }
        }
        throw new AssertionError(rowText + " not in " + rows);
    }

    private static AlertDialog lastMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Waits for a message dialog with that text (a new one), and closes it with OK. */
    private static void expectMessage(String message) {
        waitFor(() -> lastMessage() != null && lastMessage().isShowing()
                && message.equals(((TextView) lastMessage().findViewById(android.R.id.message)).getText().toString()));
        lastMessage().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static void submit(Fragment fragment, String quantity) {
        ((EditText) fragment.getView().findViewById(R.id.edt_qty)).setText(quantity);
        fragment.getView().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void trustApplyChoosesPlanWarehouseAndBillThenApplies() throws Exception {
        TrustApplyFragment fragment = open(new TrustApplyFragment());
        assertEquals("[白糖|600001|计划：T01|||数量：10～1000|日期：" + today() + "～" + today() + "|]", rows(fragment).toString());
        act(fragment, "T01");
        Spinner bills = (Spinner) fragment.getView().findViewById(R.id.sp_bill);
        waitFor(() -> bills.getCount() == 1);
        assertEquals("一号仓库", ((Spinner) fragment.getView().findViewById(R.id.sp_warehouse)).getSelectedItem());
        String before = (String) bills.getItemAtPosition(0);
        long available = Long.parseLong(before.replaceAll(".*可用(\\d+).*", "$1"));

        submit(fragment, String.valueOf(available + 1));
        expectMessage("数量超出可申请范围");
        submit(fragment, "10");
        expectMessage("托管申请成功");
        waitFor(() -> bills.getCount() == 1 && bills.getItemAtPosition(0).equals("B01（可用" + (available - 10) + "）"));
        assertEquals("W01 10 B01", FrontMachine.lastCall("issue_trust_apply").get("WI") + " "
                + FrontMachine.lastCall("issue_trust_apply").get("AQ") + " " + FrontMachine.lastCall("issue_trust_apply").get("BI"));
    }

    @Test
    public void trustPurchaseShowsTheMostThenBuys() throws Exception {
        TrustCommodityFragment fragment = open(new TrustCommodityFragment());
        assertEquals("[白糖|600001|计划：T01||价格：12.00|数量：10～1000||]", rows(fragment).toString());
        act(fragment, "T01");
        waitFor(() -> text(fragment, R.id.tv_max_qty).startsWith("最大可申请数量："));
        long most = Long.parseLong(text(fragment, R.id.tv_max_qty).replaceAll("\\D", ""));
        submit(fragment, "5");
        expectMessage("数量超出可申请范围");
        submit(fragment, "20");
        expectMessage("认购成功");
        waitFor(() -> text(fragment, R.id.tv_max_qty).equals("最大可申请数量：" + (most - 20)));
    }

    @Test
    public void trustQueryListsAppliesPurchasesAndTradesAndRevokes() throws Exception {
        Map<String, String> apply = mTrader.add("trustapply", "AI", String.valueOf(Trader.nextNo()), "TPI", "T01", "COI", "600001",
                "WI", "W01", "AQ", "0", "BI", "B01", "S", "1", "T", "2026-01-08 09:00:00");
        Map<String, String> purchase = mTrader.add("trustpurchase", "PI", String.valueOf(Trader.nextNo()), "TPI", "T01",
                "COI", "600001", "IQ", "15", "S", "1", "T", "2026-01-08 10:00:00");
        TrustQueryMainFragment fragment = open(new TrustQueryMainFragment());
        assertTrue(rows(fragment).contains("--|600001|编号：" + apply.get("AI") + "|状态：待处理|仓单：B01|数量：0|时间：2026-01-08 09:00:00|"));
        act(fragment, "编号：" + apply.get("AI"));
        lastMessage().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤销成功");
        waitFor(() -> "2".equals(apply.get("S")));

        ((RadioButton) fragment.getView().findViewById(R.id.rdBtn_trust_purchase_record)).setChecked(true);
        waitFor(() -> rows(fragment).toString().contains("编号：" + purchase.get("PI") + "|状态：待处理"));
        act(fragment, "编号：" + purchase.get("PI"));
        lastMessage().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤单成功");
        waitFor(() -> rows(fragment).toString().contains("编号：" + purchase.get("PI") + "|状态：已撤销|计划：T01|数量：15|"));

        ((RadioButton) fragment.getView().findViewById(R.id.rdBtn_trust_trade_record)).setChecked(true);
        waitFor(() -> rows(fragment).toString().contains("成交号：2002"));
        assertEquals("--|600001|成交号：2002|计划：T01|价格：12.00|数量：20|时间：2026-01-06 11:00:00|", rows(fragment).get(0));
    }

    @Test
    public void issueSubscriptionAppliesWithoutAModuleHostAndWithdrawsFromTheRecords() throws Exception {
        MemoryData.getInstance().setInitIsFinish(false);
        MemoryData.getInstance().initHttpCommunicate("http://127.0.0.1:1/nothing-here");
        IssueCommodityFragment fragment = open(IssueCommodityFragment.newInstance(new IssueSubscribeVO()));
        assertEquals("[绿茶|600002|计划：I01||价格：8.00|数量：10～500|日期：" + today() + "～" + today() + "|]", rows(fragment).toString());
        act(fragment, "I01");
        waitFor(() -> text(fragment, R.id.tv_max_qty).startsWith("最大可申请数量："));
        submit(fragment, "");
        expectMessage("请输入数量");
        submit(fragment, "30");
        expectMessage("申购成功");
        assertEquals("/issue-frontend-subscribe/mobileHttpServlet", FrontMachine.lastCall("issue_apply").path);

        MemoryData.getInstance().initHttpCommunicate(MemoryData.getInstance().getIssueURLVO().getSubscribeURL());
        MemoryData.getInstance().setInitIsFinish(true);
        IssueOrderQueryFragment records = open(new IssueOrderQueryFragment());
        String applyID = lastApplyID();
        assertTrue(rows(records).toString().contains("绿茶|600002|编号：" + applyID + "|状态：待处理|价格：8.00|数量：30|时间："));
        act(records, "编号：" + applyID);
        lastMessage().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expectMessage("撤单成功");
        waitFor(() -> rows(records).toString().contains("编号：" + applyID + "|状态：已撤销"));
        int row = rows(records).size() - 1;
        assertEquals(View.GONE, rowViews(records).get(row).findViewById(R.id.tv_action).getVisibility());
    }

    private String lastApplyID() {
        List<Map<String, String>> applies = mTrader.list("issueapply");
        return applies.get(applies.size() - 1).get("AI");
    }

    @Test
    public void ratioPlacementConfirmsUpToTheRestAndRecordsTheTrade() throws Exception {
        IssueRatioAssignQueryFragment fragment = open(new IssueRatioAssignQueryFragment());
        assertTrue(rows(fragment).get(0).startsWith("大米|600003|编号：R01|"));
        act(fragment, "R01");
        waitFor(() -> text(fragment, R.id.tv_max_qty).startsWith("最大可申请数量："));
        long rest = Long.parseLong(text(fragment, R.id.tv_max_qty).replaceAll("\\D", ""));
        submit(fragment, String.valueOf(rest + 1));
        expectMessage("数量超出可申请范围");
        submit(fragment, "1");
        expectMessage("配售确认成功");
        waitFor(() -> text(fragment, R.id.tv_max_qty).equals("最大可申请数量：" + (rest - 1)));

        IssueRatioAssignTradeQueryFragment trades = open(new IssueRatioAssignTradeQueryFragment());
        assertTrue(rows(trades).toString().contains("|600003||计划：R01|价格：6.00|数量：1|"));
    }

    @Test
    public void recordListsShowTheTradersTradesAndSpecialPlacements() throws Exception {
        assertEquals("[--|600002|成交号：2001|计划：I01|价格：8.00|数量：100|时间：2026-01-05 10:00:00|]",
                rows(open(new IssueTradeQueryFragment())).toString());
        assertEquals("[白糖|600001|编号：S01|状态：已完成|价格：12.00|数量：50|日期：" + today() + "～" + today() + "|]",
                rows(open(new IssueSpecAssignQueryFragment())).toString());
        assertEquals("[--|600001||计划：S01|价格：12.00|数量：50|时间：2026-01-07 09:00:00|]",
                rows(open(new IssueSpecAssignTradeQueryFragment())).toString());
    }

    @Test
    public void aRefusedQueryShowsItsMessageAndAnEmptyList() throws Exception {
        MemoryData.getInstance().setSessionID(1);
        IssueTradeQueryFragment fragment = open(new IssueTradeQueryFragment());
        expectMessage("会话已失效，请重新登录");
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_empty).getVisibility());
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
