/*
 * Robolectric tests that run the app from its launcher. start boots WelcomeActivity, pumps the
 * main looper until it asks for MainActivity, and then builds that. Each test switches tabs by
 * checking radio buttons and reads the texts shown in fragment_content. The tests rely on shared
 * instances (both MemoryData classes, ActivitysManager, QuotationManager, NewsNoticeManager), so
 * changed flags are reset in finally, and teardown waits for app threads before releasing the
 * quotation module.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import gnnt.MEBS.AppThreads;
import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.application.CrashApplication;
import gnnt.MEBS.FrameWork.zhyh.fragment.MainADFragment;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.QuotationManagerTest;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.FrontMachine;

/** The app as a user starts it: WelcomeActivity against the stand-in, then MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity mActivity;

    /** Starts the launcher, waits for it to open MainActivity and starts that. */
    public static MainActivity start() throws InterruptedException {
        // Called first, so each start begins from a reset FrontMachine.
        FrontMachine.reset();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent next = null;
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so the
        // launcher's posted work runs. If nothing starts, next stays null and the assertion below
        // fails with a NullPointerException.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        // This is the trade module's MemoryData, a different class from the framework one imported
        // above; it is set before the launcher runs.
        gnnt.MEBS.TransactionManagement.zhyh.MemoryData.getInstance().setValidate(false);
        mActivity = start();
    }

    /** The start info the launcher gave the quotation module is not left to other tests. */
    @After
    public void releaseQuotation() {
        // Waiting first keeps app threads from still using the quotation module when it is
        // destroyed.
        AppThreads.settle();
        QuotationManager.getInstance().destory();
    }

    private List<String> texts() {
        // Idles first, so pending tab switches and fragment transactions have landed before the
        // texts are read.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        QuotationManagerTest.collect(mActivity.findViewById(R.id.fragment_content), texts);
        return texts;
    }

    private void check(int id) {
        ((RadioButton) mActivity.findViewById(id)).setChecked(true);
        shadowOf(getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((RadioButton) mActivity.findViewById(id)).isChecked();
    }

    @Test
    public void startOpensTheTradeTabAndAStoppedMainActivityGoesBackToWelcome() {
        // The launcher leaves market 8 selected and opens on the trade tab, with the notice tab
        // hidden.
        assertEquals(8, MemoryData.getInstance().getMarketID());
        assertTrue(checked(R.id.rdbtn_trade));
        assertEquals(View.GONE, mActivity.findViewById(R.id.rdbtn_notice).getVisibility());
        assertTrue(texts().contains("添加"));

        Bundle state = new Bundle();
        // A second activity supplies saved state. The stop flag then makes a restored MainActivity
        // finish at once, send the user to WelcomeActivity and keep no fragments.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.saveInstanceState(state);
        ActivitysManager.getInstance().setStop(true);
        try {
            MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
            assertTrue(restored.isFinishing());
            assertEquals(WelcomeActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
            assertTrue(restored.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            // ActivitysManager is shared, so the flag is reset even when an assertion fails.
            ActivitysManager.getInstance().setStop(false);
        }
    }

    /** After login they show the market and its commodities (TradeLoginTest). */
    @Test
    public void quoteTabsNeedALoggedInTrader() {
        // With no trader logged in, choosing a quote tab leaves the trade tab checked.
        check(R.id.rdbtn_hq);
        assertTrue(checked(R.id.rdbtn_trade));
        check(R.id.rdbtn_zxuan);
        assertTrue(checked(R.id.rdbtn_trade));
    }

    private void clickText(String text) {
        ArrayList<View> views = new ArrayList<>();
        mActivity.findViewById(R.id.fragment_content).findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by containment ignoring case, so part of a label is enough.
        // The first match is clicked, and an empty result throws.
        views.get(0).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeTabWithItsPartsAndMyTab() {
        // A static flag set before the home tab builds its ad block. The later checks show that
        // clicking the ad removes it, even after switching tabs and back.
        MainADFragment.flag = true;
        check(R.id.rdbtn_main);
        assertTrue(texts().containsAll(Arrays.asList("掌上交易\n演示交易市场", "广告位（点击关闭）", "发行认购", "涨跌榜", "挂牌销售(8-10)")));
        clickText("广告位");
        clickText("我的");
        assertTrue(checked(R.id.rdbtn_my));
        assertEquals("用户：\n市场：演示交易市场\n交易员：未登录", texts().get(0));
        check(R.id.rdbtn_main);
        assertFalse(texts().contains("广告位（点击关闭）"));
        clickText("发行认购");
        assertTrue(checked(R.id.rdbtn_trade));
    }

    @Test
    public void backHidesTheKeyboardThenGoesBackInTheTradeTabThenLeaves() {
        View keyboard = mActivity.findViewById(R.id.keyboard);
        keyboard.setVisibility(View.VISIBLE);
        mActivity.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        ((android.widget.EditText) mActivity.findViewById(gnnt.MEBS.TransactionManagement.zhyh.R.id.tm_edt_trade_code)).setText("t001");
        // With trader code t001 entered, adding and choosing the market opens the login page. Back
        // then returns to the list, and only a back with nothing left finishes the activity.
        clickText("添加");
        clickText("演示交易市场");
        assertTrue(texts().contains("忘记密码"));
        mActivity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(texts().contains("添加"));
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    /**
     * Records the request code, so the test can show that MainActivity passes onActivityResult on
     * to its fragments.
     */
    public static class ResultFragment extends Fragment {
        int mRequestCode;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mRequestCode = requestCode;
        }
    }

    @Test
    public void pushUrlAdResultsNoticeAndNewIntent() {
        // A push URL and an ad URL set before a new MainActivity is built make it start the ad
        // page and then the notification page, in that order, and clear both fields.
        CrashApplication application = (CrashApplication) RuntimeEnvironment.getApplication();
        application.detailUrl = "http://127.0.0.1/push";
        MemoryData.getInstance().setIsClickAd("http://127.0.0.1/ad");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        Activity ad = Robolectric.buildActivity(ADDetailActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        Activity notification = Robolectric.buildActivity(NotificationActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1/ad", ad.getIntent().getStringExtra("url"));
        assertEquals("http://127.0.0.1/push", shadowOf((WebView) ((ViewGroup) notification.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        assertNull(application.detailUrl);
        assertNull(MemoryData.getInstance().getIsClickAd());

        ResultFragment fragment = new ResultFragment();
        // commitNow attaches the fragment at once, so the forwarded result reaches it.
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commitNow();
        mActivity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(7, fragment.mRequestCode);

        // Clearing the trade market template and then sending a new intent shows that onNewIntent
        // rebuilds the template for market 8.
        gnnt.MEBS.TransactionManagement.zhyh.MemoryData.getInstance().setMarketTradeVO(null);
        controller.newIntent(new Intent());
        assertEquals("8", gnnt.MEBS.TransactionManagement.zhyh.MemoryData.getInstance().getMarketTradeVO().getMarketId());

        // The notice tab, though hidden, can still be checked in code. It adds its fragment under
        // notice_tag with MarketID 8, and NewsNoticeManager then holds the notice title.
        mActivity.rdBtnNotice.setChecked(true);
        shadowOf(getMainLooper()).idle();
        assertEquals("掌上交易", texts().get(0));
        assertEquals(8, mActivity.getSupportFragmentManager().findFragmentByTag("notice_tag").getArguments().getInt("MarketID"));
        assertEquals("掌上交易", NewsNoticeManager.getInstance().getNewsNoticeVO().getTypeName());
    }
}
