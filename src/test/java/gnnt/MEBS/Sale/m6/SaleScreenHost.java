package gnnt.MEBS.Sale.m6;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.AppThreads;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FrontMachine;

/** The Sale screen tests' host: t001 logged in to the trade server against the stand-in; each screen hosted alone under a parent holding sub_container. */
@RunWith(RobolectricTestRunner.class)
public abstract class SaleScreenHost {
    protected FragmentActivity mActivity;

    /** Stands in for the module's ManagerFragment: the screen's parent, holding sub_container. */
    public static class Host extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(getContext());
            layout.setId(R.id.sub_container);
            return layout;
        }
    }

    @Before
    public void logIn() {
        FrontMachine.reset();
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        MemoryData data = MemoryData.getInstance();
        data.setUserID("t001");
        data.setSessionID(FrontMachine.openSession(FrontMachine.trader("t001")));
        data.initHttpCommunicate(FrontMachine.url("/sale-frontend-trade/mobileHttpServlet"));
        data.setActivity(mActivity);
        data.initThreadPool();
        data.setInitIsFinish(true);
    }

    @After
    public void exit() {
        AppThreads.settle();
        MemoryData.getInstance().exit();
    }

    protected View host(Fragment screen) {
        Host host = new Host();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        host.getChildFragmentManager().beginTransaction().add(R.id.sub_container, screen).commitNow();
        shadowOf(getMainLooper()).idle();
        return screen.getView();
    }

    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            poll();
        }
        assertTrue(done.getAsBoolean());
    }

    /** What waitFor lets run between its tries. */
    protected void poll() {
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest message dialog still showing (progress dialogs left out), or null. */
    protected static AlertDialog messageDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && !(dialogs.get(i) instanceof ProgressDialog) && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** Waits for a message dialog, closes it with its positive button and returns its message. */
    protected String answerDialog() throws InterruptedException {
        waitFor(() -> messageDialog() != null);
        AlertDialog dialog = messageDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return message;
    }

    /** The rows (item views holding that id) the list shows now, top first. */
    protected static List<View> rows(View root, int listId, int rowViewId) {
        ListView list = ((PullToRefreshListView) root.findViewById(listId)).getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(rowViewId) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The top row of the list whose view of that id shows the text, or null. */
    protected static View row(View root, int listId, int id, String value) {
        return rows(root, listId, id).stream().filter(r -> text(r, id).equals(value)).findFirst().orElse(null);
    }
}
