/*
 * Hosts each bill-screen fragment of the Sale module through SaleScreenHost and drives it against
 * FrontMachine, which records every request so a test can read back the parameters of the last
 * call of a given name. Helpers find list rows by the text of one of their views, take the bill
 * number out of a row title, and locate the newest showing dialog that holds a view. waitFor keeps
 * polling until a condition holds. The tests cover paging and out-of-warehouse applications with
 * encoded ID card and phone. They also cover registration, splitting with its remaining-quantity
 * count, cancelling, fee confirmation, row expansion and the split record tabs.
 */
package gnnt.MEBS.Sale.m6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.Sale.m6.bill.BillNoRegisterFragment;
import gnnt.MEBS.Sale.m6.bill.BillOutApplyingFragment;
import gnnt.MEBS.Sale.m6.bill.BillOutFragment;
import gnnt.MEBS.Sale.m6.bill.BillSeparateFragment;
import gnnt.MEBS.Sale.m6.bill.BillSeparateMainFragment;
import gnnt.MEBS.Sale.m6.util.EncryptUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import standin.FrontMachine;

/** The Sale module's bill screens and dialogs against the stand-in, each list hosted alone under a parent holding sub_container. */
public class SaleBillScreensTest extends SaleScreenHost {
    /** The clock moves on while waiting, so delayed reloads run. */
    @Override
    protected void poll() {
        // Each call moves the main looper clock on by 20 ms, so handlers posted with a delay, such
        // as the reload a second after an apply, get run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void click(View root, int id) {
        // Clicks the view with that id under root, then runs whatever the click posted to the main
        // looper.
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static List<View> rows(View root, int rowViewId) {
        // Every bill list here is R.id.lv_bill, so only the view id inside a row varies.
        return rows(root, R.id.lv_bill, rowViewId);
    }

    /** The row whose view of that id shows the text. */
    private View row(View root, int id, String value) throws InterruptedException {
        // waitFor only reports success, so the matching row is fetched again once it exists.
        waitFor(() -> rowNow(root, id, value) != null);
        return rowNow(root, id, value);
    }

    private static View rowNow(View root, int id, String value) {
        return row(root, R.id.lv_bill, id, value);
    }

    /** The bill number in a row's title "breed（number）". */
    private static String billNo(View row) {
        String title = text(row, R.id.tv_title);
        // Takes the text between the full-width opening bracket and the last character, so
        // 大米（6001） gives 6001; with no bracket, indexOf gives -1 and the whole title minus its
        // last character comes back.
        return title.substring(title.indexOf('（') + 1, title.length() - 1);
    }

    /** The latest dialog showing that holds the view id. */
    private Dialog dialogWith(int id) throws InterruptedException {
        // Polls until some showing dialog holds the view, then returns that dialog.
        waitFor(() -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest, so a confirm opened over a form is found
        // before the form when both hold the id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dismissed dialogs stay in Robolectric's shown list, so isShowing filters them out.
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    @Test
    public void unregisteredBillsPageForwardAndAnOutApplySendsTheEncodedIDCardAndPhone() throws Exception {
        View v = host(new BillNoRegisterFragment());
        // The first page holds ten bills.
        waitFor(() -> rows(v, R.id.tv_title).size() == 10);
        PullToRefreshListView list = v.findViewById(R.id.lv_bill);
        // The pull-up listener is reachable only through PullToRefreshBase's private field, read
        // by reflection to load the next page without a gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
        waitFor(() -> rows(v, R.id.tv_title).size() > 10);
        // After the pull-up more than ten rows show, and the recorded page query carries PS with
        // the value -10.
        assertEquals("-10", FrontMachine.lastCall("unregister_bill_query").get("PS"));

        View top = rows(v, R.id.tv_title).get(0);
        String bill = billNo(top);
        // Apply opens a form dialog, recognised by its ID card field.
        click(top, R.id.btn_out_apply);
        Dialog form = dialogWith(R.id.edt_id_card);
        ((EditText) form.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) form.findViewById(R.id.edt_id_card)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13900000000");
        ((RadioButton) form.findViewById(R.id.rdBtn_dispatch)).setChecked(true);
        // Confirm is clicked through the dialog's decor view, because the form's buttons belong to
        // the dialog window and not to the fragment.
        click(form.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("出库申请已提交", answerDialog());
        FrontMachine.Call apply = FrontMachine.lastCall("out_bill");
        // BII is the top row's bill, OAT is 1 after choosing dispatch, and DP is the typed name.
        assertEquals(bill + " 1 李四", apply.get("BII") + " " + apply.get("OAT") + " " + apply.get("DP"));
        // The ID card is sent encoded: the raw value must not appear in IN, and EncryptUtil.decode
        // restores both it and TEL.
        assertNotEquals("110101199001011234", apply.get("IN"));
        assertEquals("110101199001011234 13900000000", EncryptUtil.decode(apply.get("IN")) + " " + EncryptUtil.decode(apply.get("TEL")));
        // a second later the list reloads its first page, without the bill
        waitFor(() -> rows(v, R.id.tv_title).size() == 10 && !bill.equals(billNo(rows(v, R.id.tv_title).get(0))));
    }

    @Test
    public void aRowRegistersItsBillAfterAConfirmAndSplitsItThroughTheSplitDialog() throws Exception {
        View v = host(new BillNoRegisterFragment());
        waitFor(() -> !rows(v, R.id.tv_title).isEmpty());
        // The top row's bill is registered; after the confirm the list reloads and another bill
        // comes to the top.
        String registered = billNo(rows(v, R.id.tv_title).get(0));
        click(rows(v, R.id.tv_title).get(0), R.id.btn_register);
        Dialog confirm = dialogWith(R.id.tv_message);
        // The confirm message embeds the bill number taken from the row title.
        assertEquals("您确定要注册" + registered + "号仓单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_message));
        click(confirm.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals("仓单注册成功", answerDialog());
        assertEquals(registered, FrontMachine.lastCall("register_bill").get("BII"));
        // Registration shows only through the reload; once a different bill is on top, that row is
        // the one split next.
        waitFor(() -> !registered.equals(billNo(rows(v, R.id.tv_title).get(0))));

        String split = billNo(rows(v, R.id.tv_title).get(0));
        click(rows(v, R.id.tv_title).get(0), R.id.btn_separate);
        View d = dialogWith(R.id.ll_separate_edt).getWindow().getDecorView();
        // A new split dialog shows quantity 10 and a surplus of 10.
        assertEquals("10 10", text(d, R.id.tv_quantity) + " " + text(d, R.id.tv_surplus_qty));
        ((EditText) d.findViewById(R.id.edt_separate_num1)).setText("3");
        ((EditText) d.findViewById(R.id.edt_separate_num)).setText("5");
        // The surplus subtracts every box from the quantity: 10 − 3 − 5 = 2.
        assertEquals("2", text(d, R.id.tv_surplus_qty));
        // + moves the entry into a new box: the surplus still counts it
        click(d, R.id.imgBtn_plus);
        LinearLayout boxes = d.findViewById(R.id.ll_separate_edt);
        // The boxes now hold 3 and 5 and the entry is empty, so 10 − 3 − 5 still gives 2.
        assertEquals("5 /2", ((EditText) boxes.getChildAt(1)).getText() + " " + text(d, R.id.edt_separate_num) + "/" + text(d, R.id.tv_surplus_qty));
        // - drops the last box and counts again
        click(d, R.id.imgBtn_minus);
        assertEquals(1, boxes.getChildCount());
        // Only the first box, 3, is still counted: 10 − 3 = 7.
        assertEquals("7", text(d, R.id.tv_surplus_qty));
        // a first box of 0 is left out without a leading separator
        ((EditText) d.findViewById(R.id.edt_separate_num)).setText("4");
        click(d, R.id.imgBtn_plus);
        ((EditText) d.findViewById(R.id.edt_separate_num1)).setText("0");
        // With the first box at 0 and the second at 4, the surplus is 10 − 0 − 4 = 6.
        assertEquals("6", text(d, R.id.tv_surplus_qty));
        click(d, R.id.btn_confirm);
        View sure = dialogWith(R.id.tv_message).getWindow().getDecorView();
        // The second confirm names the bill that is being split.
        assertEquals("您确定要拆" + split + "号仓单吗？", text(sure, R.id.tv_message));
        click(sure, R.id.btn_confirm);
        assertEquals("拆分申请已提交", answerDialog());
        FrontMachine.Call call = FrontMachine.lastCall("separate_bill");
        // BII is the bill of the row that was split, the top row after registration.
        assertEquals(split + " 4", call.get("BII") + " " + call.get("SBQ"));
    }

    @Test
    public void outApplicationsKeepOneRowEachCancelConfirmTheFeeAndOpenTheDecodedDetail() throws Exception {
        View v = host(new BillOutApplyingFragment());
        // 8001 (cancelled) and 8002 are both for bill 6001
        View cancelled = row(v, R.id.tv_out_no, "8001");
        assertEquals("大米（6001）", text(cancelled, R.id.tv_title));
        // A cancelled application hides its cancel button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.btn_logout_apply).getVisibility());
        View applied = row(v, R.id.tv_out_no, "8002");
        assertEquals(View.VISIBLE, applied.findViewById(R.id.btn_logout_apply).getVisibility());
        // 8002 still offers cancelling but no fee button, while 8003 offers fee confirmation.
        assertEquals(View.GONE, applied.findViewById(R.id.btn_sure_dispatch_fee).getVisibility());
        assertEquals(View.VISIBLE, row(v, R.id.tv_out_no, "8003").findViewById(R.id.btn_sure_dispatch_fee).getVisibility());

        click(row(v, R.id.tv_out_no, "8003"), R.id.btn_sure_dispatch_fee);
        assertEquals("确认配送费成功", answerDialog());
        // Inside waitFor the non-waiting rowNow is used; once the list refreshes, 8003's fee
        // button is gone.
        waitFor(() -> rowNow(v, R.id.tv_out_no, "8003").findViewById(R.id.btn_sure_dispatch_fee).getVisibility() == View.GONE);
        click(row(v, R.id.tv_out_no, "8002"), R.id.btn_logout_apply);
        assertEquals("撤销申请成功", answerDialog());
        // Cancelling sends the application number as OAI.
        assertEquals("8002", FrontMachine.lastCall("logout_bill").get("OAI"));
        waitFor(() -> rowNow(v, R.id.tv_out_no, "8002").findViewById(R.id.btn_logout_apply).getVisibility() == View.GONE);

        click(row(v, R.id.tv_out_no, "8003"), R.id.btn_detail);
        // The detail opens as a fragment of the activity under this tag, not inside the list's
        // host.
        View detail = mActivity.getSupportFragmentManager().findFragmentByTag("BillOutApplyDetailFragment").getView();
        // The detail shows the ID card and phone in readable form, together with the way out, the
        // fee and the status.
        assertEquals("110101199001011234 13600000000 配送 15.00 已确定配送费用", text(detail, R.id.tv_id_card) + " "
                + text(detail, R.id.tv_phone) + " " + text(detail, R.id.tv_out_way) + " " + text(detail, R.id.tv_post_fee)
                + " " + text(detail, R.id.tv_status));
    }

    @Test
    public void aBillTakenOutExpandsAndFoldsOnClick() throws Exception {
        View v = host(new BillOutFragment());
        View bill = row(v, R.id.tv_title, "大米（6005）");
        // Rows start folded.
        assertEquals(View.GONE, bill.findViewById(R.id.ll_more_data).getVisibility());
        bill.performClick();
        // The row is looked up again after the click, and its extra section then shows the bill
        // number and type.
        bill = row(v, R.id.tv_title, "大米（6005）");
        assertEquals(View.VISIBLE, bill.findViewById(R.id.ll_more_data).getVisibility());
        assertEquals("OUT001 普通仓单", text(bill, R.id.tv_bill_no) + " " + text(bill, R.id.tv_bill_type));
        bill.performClick();
        // A second click folds it again.
        assertEquals(View.GONE, row(v, R.id.tv_title, "大米（6005）").findViewById(R.id.ll_more_data).getVisibility());
    }

    @Test
    public void splitRecordsOpenFromTheUnregisteredBillsByStatusWithTheirDetails() throws Exception {
        View v = host(new BillNoRegisterFragment());
        click(v, R.id.btn_separate_record);
        // The records button opens BillSeparateMainFragment in the activity under its TAG.
        Fragment records = mActivity.getSupportFragmentManager().findFragmentByTag(BillSeparateMainFragment.TAG);
        // The first records query asks for status BS 0, and one child tab is hosted at that point.
        waitFor(() -> FrontMachine.lastCall("separate_bill_query") != null && "0".equals(FrontMachine.lastCall("separate_bill_query").get("BS")));
        assertEquals(1, records.getChildFragmentManager().getFragments().size());

        // Choosing the success tab adds its child under TAG_SUCCESS.
        click(records.getView(), R.id.rdBtn_separate_success);
        View done = records.getChildFragmentManager().findFragmentByTag(BillSeparateFragment.TAG_SUCCESS).getView();
        // two splits of bill 6003 keep a row each, showing the new bill
        View first = row(done, R.id.tv_separate_no, "9001");
        // Each success row shows the new bill number: 7201 for 9001 and 7202 for 9002.
        assertEquals("新仓单号 7201", text(first, R.id.tv_bill_no_title) + " " + text(first, R.id.tv_bill_no));
        assertEquals("7202", text(row(done, R.id.tv_separate_no, "9002"), R.id.tv_bill_no));
        click(first, R.id.btn_detail);
        View detail = mActivity.getSupportFragmentManager().findFragmentByTag("BillSeparatedDetailFragment").getView();
        assertEquals("白糖（6003） 7201 6", text(detail, R.id.tv_title) + " " + text(detail, R.id.tv_new_bill_no) + " "
                + text(detail, R.id.tv_separate_qty));
        // Back closes the success detail before the fail tab is chosen.
        click(detail, R.id.imgBtn_back);

        click(records.getView(), R.id.rdBtn_separate_fail);
        View failed = records.getChildFragmentManager().findFragmentByTag(BillSeparateFragment.TAG_FAIL).getView();
        click(row(failed, R.id.tv_separate_no, "9003"), R.id.btn_detail);
        View failDetail = mActivity.getSupportFragmentManager().findFragmentByTag("BillSeparateFailDetailFragment").getView();
        // The fail detail shows the original bill number and the handling time.
        assertEquals("6004 2026-01-08 11:00:00", text(failDetail, R.id.tv_bill_original_no) + " " + text(failDetail, R.id.tv_dispose_time));
    }
}
