/*
 * Base class for the Issue module's Robolectric tests. Before each test it resets FrontMachine and
 * MemoryData, starts a FragmentActivity, builds trader t001 with a session opened on FrontMachine,
 * sets the three frontend URLs and proxy framework interfaces, and calls init on the manager;
 * after each test it settles AppThreads and destroys the manager. The helpers open a key's module
 * and wait for init, switch tabs, press the module's back button, and poll with waitFor. They also
 * read text and the latest non-progress dialog. Subclasses call open(activity, module) before
 * shown or open(key, tab), since both read the resulting MainFragment.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.Issue.zhyhm6.IssueM6Manager;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FrontMachine;

/** The Issue tests' host: t001 logged in to the module as a framework does, against the stand-in; its views opened by key. */
@RunWith(RobolectricTestRunner.class)
public abstract class IssueModuleHost {
    protected final IssueM6Manager mManager = new IssueM6Manager();
    /** The re-login dialogs the framework was asked for. */
    protected final List<String> mReLogin = new ArrayList<>();
    protected I_FrameworkInterface mFramework;
    protected FragmentActivity mActivity;
    protected TraderVO mTrader;
    protected IssueURLVO mUrls;
    /**
     * The module view last opened by open(key, tab) or by a subclass. It is null until the first
     * open.
     */
    protected MainFragment mMain;

    @Before
    public void logIn() {
        // FrontMachine is reset and MemoryData exits before anything is built, so no session or
        // singleton state carries over from the previous test.
        FrontMachine.reset();
        MemoryData.getInstance().exit();
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        mTrader = new TraderVO();
        mTrader.setMarketId("8");
        mTrader.setMarketName("演示交易市场");
        mTrader.setTraderId("t001");
        mTrader.setSessionID(FrontMachine.openSession(FrontMachine.trader("t001")));
        mUrls = new IssueURLVO();
        mUrls.setTradeURL(FrontMachine.url("/issue-frontend-trade/mobileHttpServlet"));
        mUrls.setSubscribeURL(FrontMachine.url("/issue-frontend-subscribe/mobileHttpServlet"));
        mUrls.setDeliveryURL(FrontMachine.url("/issue-frontend-delivery/mobileHttpServlet"));
        // Every call on this proxy is recorded as the method name followed by its second argument,
        // which is how mReLogin collects the re-login requests.
        I_TradeManagementInterface tm = (I_TradeManagementInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{I_TradeManagementInterface.class}, (p, m, a) -> mReLogin.add(m.getName() + " " + a[1]));
        // The framework proxy answers getTradeManagementInterfaceDao with the recording proxy
        // above and returns null for every other method.
        mFramework = (I_FrameworkInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{I_FrameworkInterface.class}, (p, m, a) -> m.getName().equals("getTradeManagementInterfaceDao") ? tm : null);
        mManager.init(mTrader, mUrls, mFramework);
        // The activity is handed to MemoryData only after init.
        MemoryData.getInstance().setActivity(mActivity);
    }

    @After
    public void exit() {
        AppThreads.settle();
        mManager.destroy();
    }

    /**
     * Polls at most 750 times, sleeping 20 ms each time (about 15 s in all), and idles the main
     * looper after each sleep so that posted callbacks can run. If the condition is still false it
     * fails the assertion; an interrupt is rethrown as AssertionError.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The key's view as the manager gives it: trade, business or delivery, each on its own server. */
    protected Fragment module(E_M6IssueFunctionKey key) {
        // Key numbers up to 5 go to the trade view, 6 to 9 to the business view, and anything
        // higher to the delivery view.
        return key.getKey() <= 5 ? mManager.gotoMainTradeViewByTradeFunctionKey(key)
                : key.getKey() <= 9 ? mManager.gotoBusinessViewByIssueFunctionKey(key) : mManager.gotoDeliveryBusinessViewByBillFunctionKey(key);
    }

    /** Hosts the module as a framework does (on its back stack) and waits until init has finished. */
    public static MainFragment open(FragmentActivity activity, Fragment module) {
        // The module is added over android.R.id.content on the back stack. The wait ends only when
        // the module is added, init has finished and the progress dialog is hidden; the
        // MainFragment is then looked up by tag among the module's children.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).addToBackStack(null).commit();
        waitFor(() -> module.isAdded() && MemoryData.getInstance().initIsFinish() && !((ManagerFragment) module).mProgressDialog.isShowing());
        return (MainFragment) module.getChildFragmentManager().findFragmentByTag(MainFragment.TAG);
    }

    /** The tab at that index of the key's view, once loaded (leaving the view open before, if of another key). */
    protected BaseFragment open(E_M6IssueFunctionKey key, int tab) {
        // The key is compared by identity, so any other key first leaves the open view before the
        // new one is opened.
        if (mMain == null || mMain.getArguments().getSerializable("functionKey") != key) {
            if (mMain != null) {
                back(mMain);
            }
            mMain = open(mActivity, module(key));
        }
        ((RadioButton) ((RadioGroup) mMain.getView().findViewById(R.id.rg_nav)).getChildAt(tab)).setChecked(true);
        // Checking the radio button switches the tab; idling lets the resulting fragment change
        // run before shown() looks for the visible tab.
        shadowOf(getMainLooper()).idle();
        return shown(mMain);
    }

    protected static void back(BaseFragment screen) {
        screen.getView().findViewById(R.id.imgBtn_back).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The tab shown in the module, once it has loaded. */
    public static BaseFragment shown(MainFragment main) {
        // Returns the first visible child fragment after waiting for its mIsInitData flag. If no
        // child is visible it fails.
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                waitFor(() -> ((BaseFragment) fragment).mIsInitData);
                return (BaseFragment) fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The latest dialog other than the requests' progress dialogs. */
    protected static AlertDialog dialog() {
        // Searches from the newest dialog back and returns null when only progress dialogs were
        // shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog)) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    protected static String dialogMessage() {
        // Gives an empty string when there is no dialog; otherwise it returns the text of
        // android.R.id.message in the dialog's window.
        return dialog() == null ? "" : text(dialog().getWindow().getDecorView(), android.R.id.message);
    }
}
