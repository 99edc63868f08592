/*
 * Acts as the single entry point between the host framework and the quotation module. The
 * framework calls init with its start info and later hands over the per-trade-type commodity
 * permission map; the manager then serves the quote, my-commodity and rank fragments, opens the
 * commodity detail activity, and reads or writes display settings through SharedPreferenceUtils.
 * init rewrites each market's tradeType into the quotation's own codes while keeping the original
 * in frameworkTradeType, and later lookups match against one or the other, so init must run before
 * them. destory drops both static references, so the next getInstance builds a fresh manager.
 */
package gnnt.MEBS.QuotationF.zhyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import gnnt.MEBS.InteractionInterfaces.zhyh.FunctionKey.E_KLineOrMin;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_QuotationInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.CommodityVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationSettingVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.activity.CommodityDetailActivity;
import gnnt.MEBS.QuotationF.zhyh.fragment.EmptyFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.MarketRankFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.MultiQuoteFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.MyCommodityFragment;
import gnnt.MEBS.QuotationF.zhyh.fragment.UserQuoteFragment;
import gnnt.MEBS.QuotationF.zhyh.service.QuotationConnectionService;
import gnnt.MEBS.QuotationF.zhyh.utils.SharedPreferenceUtils;
import gnnt.MEBS.QuotationF.zhyh.vo.MyCommodityVO;
import gnnt.MEBS.gnntUtil.tools.NetWorkFile;
import gnnt.MEBS.gnntUtil.tools.Path;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 行情中心控制类
 */
public class QuotationManager implements I_QuotationInterface {

    /**
     * Created lazily by getInstance and reset to null by destory.
     */
    private static QuotationManager sInstance;              //行情中心实例
    /**
     * Static so it can be registered without an instance; set through setMultiQuoteFragment, asked
     * to refresh after settings change, and cleared by destory.
     */
    private static MultiQuoteFragment mMultiQuoteFragment;  //第一页行情fragment实例
    private QuotationStartInfoVO quotationStartInfoVO;      //外部交互参数
    private I_FrameworkInterface frameworkInterface;        //框架指令接口
    /**
     * Maps a trade type to the commodity IDs the user may open; stays null until
     * initUserCommodityData, and every reader below treats null as no permissions.
     */
    private SparseArray<List<String>> supportCommodityMap;   //交易类型支持列表

    /**
     * Set and read through the accessors below; clearJumpData resets this to -100 and the two IDs
     * to null.
     */
    private int mJumpToDetailPage;          //进入行情行情时，需要显示的Tab
    private String mJumpMarketId;           //进入行情行情时，需要显示商品所属市场的ID
    private String mJumpCommodityId;        //进入行情行情时，需要显示商品的ID

    /**
     * 构造函数
     */
    private QuotationManager() {
    }

    /**
     * 双重检查加锁方式获取QuotationManager单例(获得实例时才创建)
     *
     * @return QuotationManager实例
     */
    public static QuotationManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check inside the lock
        // stops two threads that both saw null from creating two managers.
        if (null == sInstance) {
            //将锁加到类级别，保证了类的单例性
            synchronized (QuotationManager.class) {
                if (null == sInstance) {
                    sInstance = new QuotationManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(I_FrameworkInterface frameworkInterface, QuotationStartInfoVO startInfoVO) {
        this.frameworkInterface = frameworkInterface;
        this.quotationStartInfoVO = startInfoVO;

        // A null start info or market list leaves nothing to convert, and the start info is still
        // stored as given.
        if (null != quotationStartInfoVO && null != quotationStartInfoVO.getMarketList()) {
            //在这里将框架交易类型转换为行情交易类型
            List<QuotationStartInfoVO.FrameMarketInfo> marketInfoList = startInfoVO.getMarketList();
            for (QuotationStartInfoVO.FrameMarketInfo frameMarketInfo : marketInfoList) {

                //框架与行情交易类型通过market里面的交易类型处理市场，而实际同一市场，行情分成竞价、订货、期权等多个市场
                //此处备份一份框架交易类型字段
                frameMarketInfo.frameworkTradeType = frameMarketInfo.tradeType;

                // Example: a market arriving with tradeType 11 leaves with tradeType 3 and
                // frameworkTradeType 11; values outside 8 to 12 keep their tradeType, and 8 and 10
                // both become 1, so they can only be told apart through frameworkTradeType.
                if (8 == frameMarketInfo.tradeType) {
                    frameMarketInfo.tradeType = 1; //竞价
                } else if (9 == frameMarketInfo.tradeType) {
                    frameMarketInfo.tradeType = 4; //其他
                } else if (10 == frameMarketInfo.tradeType) {
                    frameMarketInfo.tradeType = 1; //竞价
                } else if (11 == frameMarketInfo.tradeType) {
                    frameMarketInfo.tradeType = 3; //订货
                } else if (12 == frameMarketInfo.tradeType) {
                    frameMarketInfo.tradeType = 4; //其他
                }

            }
        }
    }

    @Override
    public void initUserCommodityData(SparseArray<List<String>> supportCommodityList) {
        // Stored as given, not copied, so later changes the caller makes to this SparseArray show
        // up in permission checks.
        supportCommodityMap = supportCommodityList;
    }

    /**
     * Shows the quote page only when init supplied at least one market; otherwise a placeholder
     * fragment labelled for this tab is returned.
     */
    @Override
    public Fragment getQuoteView() {
        //TODO 暂时这样加一条限制，如果没有市场信息，则显示无行情权限界面，后期可能要进行修改
        if (null != quotationStartInfoVO && null != quotationStartInfoVO.getMarketList() && !quotationStartInfoVO.getMarketList().isEmpty()) {
            return new UserQuoteFragment();
        } else {
            return EmptyFragment.newInstance("行情");
        }
    }

    /**
     * Same market guard as getQuoteView, with the placeholder labelled for the my-commodity tab.
     */
    @Override
    public Fragment getMyCommodityView() {
        //TODO 暂时这样加一条限制，如果没有市场信息，则显示无行情权限界面，后期可能要进行修改
        if (null != quotationStartInfoVO && null != quotationStartInfoVO.getMarketList() && !quotationStartInfoVO.getMarketList().isEmpty()) {
            return new MyCommodityFragment();
        } else {
            return EmptyFragment.newInstance("自选");
        }
    }

    /**
     * Same market guard as getQuoteView, with the placeholder labelled for the rank tab.
     */
    @Override
    public Fragment getMarketSortView() {
        //TODO 暂时这样加一条限制，如果没有市场信息，则显示无行情权限界面，后期可能要进行修改
        if (null != quotationStartInfoVO && null != quotationStartInfoVO.getMarketList() && !quotationStartInfoVO.getMarketList().isEmpty()) {
            return new MarketRankFragment();
        } else {
            return EmptyFragment.newInstance("涨跌榜");
        }
    }

    @Override
    public void gotoCommodityQuoteSpecial(Context context, CommodityVO commodityVO) {
        // Defaults the detail page to the minute line.
        gotoCommodityQuoteSpecial(context, commodityVO, E_KLineOrMin.MINLINE);
    }

    @Override
    public void gotoCommodityQuoteSpecial(Context context, CommodityVO commodityVO, E_KLineOrMin type) {
        // Prefers the hqMarketId on the commodity; only when it is empty is the market looked up
        // by market ID alone, which returns the first market with that ID whatever its trade type.
        String hqMarketId = commodityVO.getHqMarketId();
        if (TextUtils.isEmpty(hqMarketId)) {
            hqMarketId = getHqMarketIdByMarketId(commodityVO.getMarketId()); //根据市场ID获取行情市场ID
            if (TextUtils.isEmpty(hqMarketId)) {
                // Stops here with a toast when no market matches, so no activity starts.
                Toast.makeText(context, R.string.hq_market_not_find, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(context, CommodityDetailActivity.class);
        // Unlike the five-argument gotoCommodityQuote, this path runs no permission check and
        // always passes no change info with addOption true; -100 is the same value clearJumpData
        // stores as the jump page.
        Bundle bundle = CommodityDetailActivity.getIntentBundle(-100,
                hqMarketId, commodityVO.getCommodityId(), type, null, true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void gotoCommodityQuote(Context context, CommodityVO commodityVO) {
        // Defaults the detail page to the minute line.
        gotoCommodityQuote(context, commodityVO, E_KLineOrMin.MINLINE);
    }

    @Override
    public void gotoCommodityQuote(Context context, CommodityVO commodityVO, E_KLineOrMin type) {
        // Passes no change info and addOption true, the same defaults the special variant always
        // uses.
        gotoCommodityQuote(context, commodityVO, type, null, true);
    }

    @Override
    public void gotoCommodityQuote(Context context, CommodityVO commodityVO, E_KLineOrMin type,
                                   @Nullable QuotationStartInfoVO.ChangeInfo changeInfo, boolean addOption) {
        String hqMarketId = commodityVO.getHqMarketId();
        // The permission check sits inside this branch, so a commodity that already carries an
        // hqMarketId opens without consulting supportCommodityMap.
        if (TextUtils.isEmpty(hqMarketId)) {
            // Matches both the market ID and the commodity's trade mode against
            // frameworkTradeType, the unconverted value saved in init, so the trade mode must be
            // in the framework's numbering.
            hqMarketId = getHqMarketIdByMarketId(commodityVO.getMarketId(), commodityVO.getTradeMode()); //根据市场ID获取行情市场ID
            if (TextUtils.isEmpty(hqMarketId)) {
                Toast.makeText(context, R.string.hq_market_not_find, Toast.LENGTH_SHORT).show();
                return;
            } else {
                //跳转到商品详情的时候，对商品的id进行校验，如果不具有该商品，不跳转到商品详情
                //如果在商品权限列表中，则跳转到商品详情页面
                if (null != supportCommodityMap && null != supportCommodityMap.get(commodityVO.getTradeMode())
                        && supportCommodityMap.get(commodityVO.getTradeMode()).contains(commodityVO.getCommodityId())) {

                } else {
                    // Reached when the map is unset, has no list for this trade mode, or the list
                    // lacks the commodity ID.
                    Toast.makeText(context, "没有该商品权限", Toast.LENGTH_SHORT).show();

                    //如果不具有，则不跳转到详情页面
                    return;

                }

            }
        }

        Intent intent = new Intent(context, CommodityDetailActivity.class);
        Bundle bundle = CommodityDetailActivity.getIntentBundle(-100,
                hqMarketId, commodityVO.getCommodityId(), type, changeInfo, addOption);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public Fragment getTimeLineViewByCommodityVO(CommodityVO commodityVO) {
        // Returns null for every commodity, so callers get no time-line fragment from this
        // manager.
        return null;
    }

    /**
     * 获取行情页面设置实体类
     *
     * @param mContext 上下文对象
     * @return QuotationSettingVO
     */
    @Override
    public QuotationSettingVO getQuotationSettings(Context mContext) {

        // Builds a new settings object on each call from the four stored values, so changes to the
        // returned object are not saved until passed to setQuotationSettingVO.
        SharedPreferenceUtils utils = new SharedPreferenceUtils(mContext);
        QuotationSettingVO quotationSettingVO = new QuotationSettingVO();
        quotationSettingVO.setStyle(utils.getColorStyle());
        quotationSettingVO.setAskDataForTimeSpace(utils.getAskDataForTimeSpace());
        quotationSettingVO.setMyCommodity(utils.getMyCommodityString());
        quotationSettingVO.setMarketSort(utils.getMarketSortString());
        return quotationSettingVO;
    }

    @Override
    public void setQuotationSettingVO(Context mContext, QuotationSettingVO quotationSettingVO) {

        // A null argument leaves every stored setting untouched.
        if (null == quotationSettingVO) {
            return;
        }

        int style = quotationSettingVO.getStyle();
        int askDataForTimeSpace = quotationSettingVO.getAskDataForTimeSpace();
        String myCommodity = quotationSettingVO.getMyCommodity();
        String marketSort = quotationSettingVO.getMarketSort();

        SharedPreferenceUtils utils = new SharedPreferenceUtils(mContext);
        utils.setColorStyle(style);
        utils.setAskDataForTimeSpace(askDataForTimeSpace);
        utils.setMyCommodityString(myCommodity);
        utils.setMarketSortString(marketSort);

        //通知重绘行情市场数据
        if (null != mMultiQuoteFragment) {
            // Only the multi-quote page is told to refresh, and only while a fragment is
            // registered.
            mMultiQuoteFragment.needRefreshMarket();
            //TODO 自选和涨跌榜暂时不做操作
        }
    }

    /**
     * Registers the static fragment reference; passing null drops it.
     */
    public static void setMultiQuoteFragment(MultiQuoteFragment multiQuoteFragment) { mMultiQuoteFragment = multiQuoteFragment; }

    public int getJumpToDetailPage() {
        return mJumpToDetailPage;
    }

    public void setJumpToDetailPage(int mJumpToDetailPage) {
        this.mJumpToDetailPage = mJumpToDetailPage;
    }

    public String getJumpMarketId() {
        return mJumpMarketId;
    }

    public void setJumpMarketId(String mJumpMarketId) {
        this.mJumpMarketId = mJumpMarketId;
    }

    public String getJumpCommodityId() {
        return mJumpCommodityId;
    }

    public void setJumpCommodityId(String mJumpCommodityId) {
        this.mJumpCommodityId = mJumpCommodityId;
    }

    public void clearJumpData() {
        // -100 matches the page value the navigation methods above pass to
        // CommodityDetailActivity.
        this.mJumpToDetailPage = -100;
        this.mJumpMarketId = null;
        this.mJumpCommodityId = null;
    }

    @Override
    public void destory() {
        //如果外部调用了QuotationManager#destory()方法，那么外部调用进入QuotationManager的方法时，都将引起空指针异常
        //因此在QuotationManager#destory之后，需要重新走QuotationManager#getInstance()方法
        QuotationConnectionService.destroy();
        // The static fragment is cleared here as well, because nulling sInstance alone would leave
        // it referenced.
        mMultiQuoteFragment = null;
        sInstance = null;
    }

    public boolean checkParams() {
        // True only when the start info has a non-empty IP, a non-negative socket port, at least
        // one market and at least one trade type; assumes init has stored a non-null start info.
        return !TextUtils.isEmpty(quotationStartInfoVO.getIp()) && quotationStartInfoVO.getSocketPort() >= 0
                && quotationStartInfoVO.getMarketList() != null && !quotationStartInfoVO.getMarketList().isEmpty() && quotationStartInfoVO.getTradeTypes() != null && quotationStartInfoVO.getTradeTypes().length != 0;
    }

    /**
     * Returns the first market whose hqMarketID equals the argument, or null for an empty ID, a
     * missing market list or no match.
     */
    public QuotationStartInfoVO.FrameMarketInfo getMarketInfoById(String hqMarketID) {

        if (!TextUtils.isEmpty(hqMarketID)) {
            if (null != quotationStartInfoVO.getMarketList()) {
                for (QuotationStartInfoVO.FrameMarketInfo marketInfo : quotationStartInfoVO.getMarketList()) {
                    if (hqMarketID.equals(marketInfo.hqMarketID)) {
                        return marketInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the hqMarketID of the first market matching both IDs, or an empty string, which
     * callers test with TextUtils.isEmpty before navigating.
     */
    public String getHqMarketIdByMarketId(int marketId, int frameTradeMode) {

        if (null != quotationStartInfoVO.getMarketList()) {
            for (QuotationStartInfoVO.FrameMarketInfo marketInfo : quotationStartInfoVO.getMarketList()) {
                if (marketId == marketInfo.marketID && frameTradeMode == marketInfo.frameworkTradeType) {
                    return marketInfo.hqMarketID;
                }
            }
        }

        return "";
    }

    /**
     * Ignores trade type: if the same marketID appears under several trade types, as when one
     * framework market is split into several quotation markets, the first in list order wins.
     */
    public String getHqMarketIdByMarketId(int marketId) {

        if (null != quotationStartInfoVO.getMarketList()) {
            for (QuotationStartInfoVO.FrameMarketInfo marketInfo : quotationStartInfoVO.getMarketList()) {
                if (marketId == marketInfo.marketID) {
                    return marketInfo.hqMarketID;
                }
            }
        }

        return "";
    }

    /**
     * Matches frameworkTradeType, so pass the framework's value: a market that came in as 11 is
     * found by 11, not by the converted 3; returns an empty string when nothing matches.
     */
    public String getMarketIDByType(int tradeType) {
        String marketId = "";
        if (quotationStartInfoVO.getMarketList() != null && quotationStartInfoVO.getMarketList().size() > 0) {
            for (QuotationStartInfoVO.FrameMarketInfo marketInfo : quotationStartInfoVO.getMarketList()) {
                if (marketInfo.frameworkTradeType == tradeType) {
                    marketId = marketInfo.hqMarketID;
                    break;
                }
            }
        }

        return marketId;
    }

    /**
     * Returns the list held in the map for this trade type, or a fresh empty list, so callers
     * never receive null; adding to that empty list does not reach the map.
     */
    public List<String> getSupportCommodityList(int tradeType) {
        List<String> supportCommodityList = null;
        if (null != supportCommodityMap) {
            supportCommodityList = supportCommodityMap.get(tradeType);
        }

        return null != supportCommodityList ? supportCommodityList : new ArrayList<>();
    }

    //汇总所有交易类型支持的商品列表
    public List<String> getAllSupportCommodityList() {
        // Concatenates every trade type's list without removing duplicates, so a commodity
        // permitted under two trade types appears twice.
        List<String> supportCommodityList = new ArrayList<>();
        if (null != supportCommodityMap) {
            for (int i = 0; i < supportCommodityMap.size(); i++) {
                if (null != supportCommodityMap.valueAt(i)) {
                    supportCommodityList.addAll(supportCommodityMap.valueAt(i));
                }
            }
        }

        return supportCommodityList;
    }

    public QuotationStartInfoVO getQuotationStartInfo() {
        return quotationStartInfoVO;
    }

    public I_FrameworkInterface getFrameworkInterface() {
        return frameworkInterface;
    }

    /**
     * Reads the preference on each call; nothing is cached on the manager.
     */
    public int getStyle(Context context) {
        SharedPreferenceUtils utils = new SharedPreferenceUtils(context);
        return utils.getColorStyle();
    }

    public void setStyle(Context context, int style) {
        SharedPreferenceUtils utils = new SharedPreferenceUtils(context);
        utils.setColorStyle(style);
    }

    public int getAskDataForTimeSpace(Context context) {
        SharedPreferenceUtils utils = new SharedPreferenceUtils(context);
        return utils.getAskDataForTimeSpace();
    }

    /**
     * Writes straight to preferences; unlike setQuotationSettingVO it does not ask the multi-quote
     * page to refresh.
     */
    public void setAskDataForTimeSpace(Context context, int askDataTimeSpace) {
        SharedPreferenceUtils utils = new SharedPreferenceUtils(context);
        utils.setAskDataForTimeSpace(askDataTimeSpace);
    }

    @Override
    public boolean clearCache(Context mContext) {
        boolean b = false;
        // Prefers the cache directory and falls back to external storage only when it is null.
        String cachePath = Path.getCacheStorageDirectory(mContext);
        if (cachePath == null) {
            cachePath = Path.getExternalStorageDirectory(mContext);
        }
        if (cachePath != null) {
            // Only the KLineHistory entry under that directory is removed; the result is false
            // when neither directory is available or the entry does not exist, otherwise whatever
            // NetWorkFile.deleteFile reports.
            String fileName = cachePath + "/KLineHistory";
            File file = new File(fileName);
            if (file.exists()) {
                b = NetWorkFile.deleteFile(file);
            }
        }
        return b;
    }

    /**
     * True as soon as any saved entry has a market with at least one commodity ID; entries or
     * markets with null or empty lists are skipped, and the labelled break ends both loops on the
     * first hit.
     */
    public boolean isHasMyCommodity(Context context) {
        boolean result = false;
        SharedPreferenceUtils utils = new SharedPreferenceUtils(context);
        List<MyCommodityVO> myCommodities = utils.getMyCommodityVOList();
        if (null == myCommodities || myCommodities.size() == 0) {
            result = false;
        } else {
            outer:
            for (MyCommodityVO commodityVO : myCommodities) {
                List<MyCommodityVO.MyCommodityMarket> myCommodityMarkets = commodityVO.marketList;
                if (null == myCommodityMarkets || myCommodityMarkets.size() == 0) {
                    continue;
                }

                for (MyCommodityVO.MyCommodityMarket market : myCommodityMarkets) {
                    List<String> commodityIdList = market.commodityIdList;
                    if (null == commodityIdList || commodityIdList.size() == 0) {
                        continue;
                    }

                    result = true;
                    break outer;
                }
            }
        }

        return result;
    }

}
