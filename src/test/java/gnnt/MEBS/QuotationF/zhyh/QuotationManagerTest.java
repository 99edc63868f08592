/*
 * Drives the shared QuotationManager from a Robolectric harness activity. setUp builds
 * TestMainActivity and takes the singleton. Each test then feeds it market lists and permitted
 * commodity ids through init and initUserCommodityData, and checks the fragments it hands out, the
 * toasts and intents from the goto calls, stored settings and cache removal. Because the instance
 * is shared, tearDown calls destory so no test inherits another's markets. texts mounts a fragment
 * in the harness container, and collect walks its views to read what is on screen.
 */
package gnnt.MEBS.QuotationF.zhyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.CommodityVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationSettingVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.activity.CommodityDetailActivity;
import gnnt.MEBS.QuotationF.zhyh.fragment.EmptyFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.MarketRankFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.MyCommodityFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.UserQuoteFragment;
import gnnt.MEBS.QuotationF.zhyh.test.TestMainActivity;
import gnnt.MEBS.gnntUtil.tools.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotationManagerTest {

    /**
     * Shared manager; viewsNeedKnownMarkets re-fetches it after destory and then expects
     * getInstance to report no start info.
     */
    private QuotationManager mManager;
    /**
     * Harness activity that owns R.id.container, where texts mounts fragments; nextStarted reads
     * the intents it was asked to start.
     */
    private TestMainActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        mManager = QuotationManager.getInstance();
    }

    @After
    public void tearDown() {
        // Resets the singleton between tests, so the next setUp starts from an instance with no
        // markets or permissions.
        mManager.destory();
    }

    /**
     * Builds one market entry; tradeType here is the input value that init later rewrites, keeping
     * the input in frameworkTradeType.
     */
    private static QuotationStartInfoVO.FrameMarketInfo market(int marketId, String name, String hqMarketId, int tradeType) {
        QuotationStartInfoVO.FrameMarketInfo info = new QuotationStartInfoVO.FrameMarketInfo();
        info.marketID = marketId;
        info.marketName = name;
        info.hqMarketID = hqMarketId;
        info.tradeType = tradeType;
        return info;
    }

    /** One exchange (market 5) with an issue part (framework type 1) and a sale part (10). */
    private void initMarkets() {
        QuotationStartInfoVO info = new QuotationStartInfoVO();
        // Both entries share market id 5 and differ only by tradeType, so a lookup must use both
        // id and type to tell them apart.
        info.setMarketList(new ArrayList<>(Arrays.asList(market(5, "发行市场", "M5I", 1), market(5, "零售市场", "M5S", 10))));
        // init gets null as its first argument, so these tests depend only on the start info
        // passed second.
        mManager.init(null, info);
        // Permitted commodity ids keyed by tradeType: RG081401 only under type 10 and APBSN0001
        // only under type 1, which is why RG081401 with mode 1 is refused later.
        SparseArray<List<String>> map = new SparseArray<>();
        map.put(10, Arrays.asList("RG081401"));
        map.put(1, Arrays.asList("APBSN0001"));
        mManager.initUserCommodityData(map);
    }

    private static CommodityVO commodity(int marketId, int tradeMode, String commodityId) {
        CommodityVO vo = new CommodityVO();
        vo.setMarketId(marketId);
        vo.setTradeMode(tradeMode);
        vo.setCommodityId(commodityId);
        return vo;
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one start and yields null
     * when nothing new was started.
     */
    private Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void initConvertsTradeTypesAndKeepsFrameworkTypes() {
        QuotationStartInfoVO info = new QuotationStartInfoVO();
        // Each value is used as market id and as input trade type, so every row is distinct.
        int[] framework = {8, 9, 10, 11, 12, 3};
        List<QuotationStartInfoVO.FrameMarketInfo> markets = new ArrayList<>();
        for (int type : framework) {
            markets.add(market(type, "m" + type, "H" + type, type));
        }
        info.setMarketList(markets);
        mManager.init(null, info);
        // Expected tradeType after init for each input in order: 8 gives 1, 9 gives 4, 10 gives 1,
        // 11 gives 3, 12 gives 4 and 3 stays 3, while frameworkTradeType keeps the input.
        int[] quote = {1, 4, 1, 3, 4, 3};
        for (int i = 0; i < framework.length; i++) {
            assertEquals(quote[i], markets.get(i).tradeType);
            assertEquals(framework[i], markets.get(i).frameworkTradeType);
        }
    }

    @Test
    public void viewsNeedKnownMarkets() {
        // With no markets known each view is a placeholder whose first text is its tab title; the
        // sort view also shows a no-permission message.
        assertEquals("行情", texts(mManager.getQuoteView()).get(0));
        assertEquals("自选", texts(mManager.getMyCommodityView()).get(0));
        assertEquals(Arrays.asList("涨跌榜", "暂无行情权限"), texts(mManager.getMarketSortView()));

        initMarkets();
        assertTrue(mManager.getQuoteView() instanceof UserQuoteFragment);
        assertTrue(mManager.getMyCommodityView() instanceof MyCommodityFragment);
        assertTrue(mManager.getMarketSortView() instanceof MarketRankFragment);
        // A new MarketRankFragment lists every known market as name(hqMarketID) after its title,
        // in list order.
        assertEquals(Arrays.asList("涨跌榜", "发行市场(M5I)", "零售市场(M5S)"), texts(new MarketRankFragment()));

        // After destory the start info is gone and the quote view falls back to EmptyFragment.
        mManager.destory();
        mManager = QuotationManager.getInstance();
        assertNull(mManager.getQuotationStartInfo());
        assertTrue(mManager.getQuoteView() instanceof EmptyFragment);
    }

    @Test
    public void gotoCommodityQuoteLooksUpMarketByIdAndTradeTypeAndChecksPermission() {
        initMarkets();
        // Market 7 is unknown, so a not-found toast appears and nothing starts.
        mManager.gotoCommodityQuote(mActivity, commodity(7, 10, "RG081401"));
        assertEquals(mActivity.getString(R.string.hq_market_not_find), ShadowToast.getTextOfLatestToast());
        // Market 5 with type 1 exists, but RG081401 is only permitted under type 10, so a
        // permission toast is shown instead.
        mManager.gotoCommodityQuote(mActivity, commodity(5, 1, "RG081401"));
        assertEquals("没有该商品权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        mManager.gotoCommodityQuote(mActivity, commodity(5, 10, "RG081401"));
        // Id 5 with type 10 resolves to the sale entry, whose hqMarketID travels as the hqMarketId
        // extra.
        assertEquals("M5S", nextStarted().getStringExtra("hqMarketId"));
        // Clearing permissions with null blocks the same commodity that just opened.
        mManager.initUserCommodityData(null);
        mManager.gotoCommodityQuote(mActivity, commodity(5, 10, "RG081401"));
        assertNull(nextStarted());
    }

    @Test
    public void gotoCommodityQuoteSpecialSkipsPermissionAndMatchesMarketIdOnly() {
        initMarkets();
        // Permissions are cleared first, so the start below shows the special path ignores them.
        mManager.initUserCommodityData(null);
        mManager.gotoCommodityQuoteSpecial(mActivity, commodity(5, 10, "XX0001"));
        Intent intent = nextStarted();
        // The trade mode plays no part in the match: with id 5 the issue entry M5I is chosen,
        // although mode 10 picks M5S in gotoCommodityQuote.
        assertEquals("M5I", intent.getStringExtra("hqMarketId"));
        assertEquals("XX0001", intent.getStringExtra("commodityId"));
    }

    @Test
    public void detailScreenShowsCommodityAndAddsItToMyCommodities() {
        initMarkets();
        mManager.gotoCommodityQuote(mActivity, commodity(5, 10, "RG081401"));
        // The detail screen is built from the very intent gotoCommodityQuote started, so its
        // extras drive the labels checked below.
        Activity detail = Robolectric.buildActivity(CommodityDetailActivity.class, nextStarted()).setup().get();
        assertEquals("RG081401", ((TextView) detail.findViewById(R.id.hq_tv_commodity)).getText().toString());
        assertEquals("市场：零售市场", ((TextView) detail.findViewById(R.id.hq_tv_market)).getText().toString());
        assertEquals("分时", ((TextView) detail.findViewById(R.id.hq_tv_chart)).getText().toString());
        // Nothing has been added to my commodities yet, so this is false until the click below.
        assertFalse(mManager.isHasMyCommodity(detail));

        Button add = (Button) detail.findViewById(R.id.hq_btn_add_my_commodity);
        // The click relabels the button and makes the commodity appear in the my-commodity view as
        // market name and id.
        add.performClick();
        assertEquals("已加入自选", add.getText().toString());
        assertTrue(mManager.isHasMyCommodity(detail));
        assertEquals(Arrays.asList("自选", "零售市场：RG081401"), texts(mManager.getMyCommodityView()));
    }

    @Test
    public void settingsRoundTrip() {
        QuotationSettingVO vo = new QuotationSettingVO();
        vo.setStyle(1);
        vo.setAskDataForTimeSpace(10000);
        vo.setMyCommodity("[]");
        vo.setMarketSort("M5S,M5I");
        mManager.setQuotationSettingVO(mActivity, vo);
        // Saving null after a full settings object leaves the stored values intact, as the reads
        // below show.
        mManager.setQuotationSettingVO(mActivity, null);
        QuotationSettingVO read = mManager.getQuotationSettings(mActivity);
        assertEquals(1, read.getStyle());
        assertEquals(10000, read.getAskDataForTimeSpace());
        assertEquals("[]", read.getMyCommodity());
        assertEquals("M5S,M5I", read.getMarketSort());
        // A saved my-commodity value of an empty JSON list counts as having none.
        assertFalse(mManager.isHasMyCommodity(mActivity));
    }

    @Test
    public void clearCacheDeletesKLineHistory() throws Exception {
        // The history folder sits under the cache directory, or under the external storage
        // directory when no cache path is returned.
        String dir = Path.getCacheStorageDirectory(mActivity);
        File history = new File((dir != null ? dir : Path.getExternalStorageDirectory(mActivity)) + "/KLineHistory");
        history.mkdirs();
        assertTrue(new File(history, "M5S_RG081401").createNewFile());
        // clearCache returns true when it removed the folder, and false on the second call when
        // nothing is left to delete.
        assertTrue(mManager.clearCache(mActivity));
        assertFalse(history.exists());
        assertFalse(mManager.clearCache(mActivity));
    }

    /** Shows the fragment in the harness and returns its visible texts. */
    private List<String> texts(Fragment fragment) {
        // commitNow attaches the fragment synchronously, so showFragment and getView work right
        // away.
        mActivity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        mActivity.showFragment(fragment);
        // Runs pending main-looper work so posted view updates are applied before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(fragment.getView(), texts);
        return texts;
    }

    /**
     * Depth-first walk that collects the non-empty text of every shown TextView in layout order; a
     * hidden view cuts off its whole subtree, since isShown is false below a hidden parent.
     */
    public static void collect(android.view.View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
