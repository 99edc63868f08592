/*
 * Reads and writes the quote settings in a private preferences file: colour style, refresh
 * interval, and the favourite-commodity and market-sort strings. Favourites are a JSON list of
 * MyCommodityVO handled with Gson. addMyCommodity reads that list, finds or creates the market
 * entry, adds the code once and writes the whole list back. The name getters turn stored numbers
 * into the labels shown on the quote page. Every instance opens the same file, so separate
 * instances see the same data, and writes use apply, so they happen asynchronously.
 */
package gnnt.MEBS.QuotationF.zhyh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.QuotationF.zhyh.vo.MyCommodityVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情设置的本地存储
 */
public class SharedPreferenceUtils {

    /** 行情风格名称, index = style + 1 (style -1 is the default) */
    public static final String[] STYLE_NAMES = {"默认风格", "白色风格", "黑色风格"};

    private static final String NAME = "hq_quotation_setting";
    private static final String KEY_COLOR_STYLE = "colorStyle";
    private static final String KEY_ASK_DATA_TIME_SPACE = "askDataForTimeSpace";
    private static final String KEY_MY_COMMODITY = "myCommodity";
    private static final String KEY_MARKET_SORT = "marketSort";

    private SharedPreferences mPreferences;

    public SharedPreferenceUtils(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getColorStyle() {
        // An unset style reads as -1, which getColorStyleName maps to the default style.
        return mPreferences.getInt(KEY_COLOR_STYLE, -1);
    }

    public void setColorStyle(int style) {
        mPreferences.edit().putInt(KEY_COLOR_STYLE, style).apply();
    }

    /**
     * @return 刷新间隔(毫秒): 0 服务器推送, Integer.MAX_VALUE 主动请求
     */
    public int getAskDataForTimeSpace() {
        // An unset interval reads as 0, which means server push.
        return mPreferences.getInt(KEY_ASK_DATA_TIME_SPACE, 0);
    }

    public void setAskDataForTimeSpace(int timeSpace) {
        mPreferences.edit().putInt(KEY_ASK_DATA_TIME_SPACE, timeSpace).apply();
    }

    public String getMyCommodityString() {
        return mPreferences.getString(KEY_MY_COMMODITY, null);
    }

    public void setMyCommodityString(String myCommodity) {
        mPreferences.edit().putString(KEY_MY_COMMODITY, myCommodity).apply();
    }

    public String getMarketSortString() {
        return mPreferences.getString(KEY_MARKET_SORT, null);
    }

    public void setMarketSortString(String marketSort) {
        mPreferences.edit().putString(KEY_MARKET_SORT, marketSort).apply();
    }

    /**
     * @return 自选商品列表, null when none is stored
     */
    public List<MyCommodityVO> getMyCommodityVOList() {
        // With no stored string, Gson returns null, so callers must check for null. A malformed
        // stored string makes Gson throw instead.
        return new Gson().fromJson(getMyCommodityString(), new TypeToken<List<MyCommodityVO>>() {
        }.getType());
    }

    public String getColorStyleName() {
        // Example: style -1 gives index 0, the default; style 1 gives index 2, 黑色风格; style 5 gives
        // index 6, which is out of range, so the label is just "5".
        int index = getColorStyle() + 1;
        return index >= 0 && index < STYLE_NAMES.length ? STYLE_NAMES[index] : String.valueOf(index - 1);
    }

    public String getAskDataForTimeSpaceName() {
        int timeSpace = getAskDataForTimeSpace();
        if (timeSpace == Integer.MAX_VALUE) {
            return "主动请求";
        }
        // Example: 3000 gives "3秒", and 500 gives "0秒" because of integer division. Zero or any
        // negative value gives server push.
        return timeSpace > 0 ? timeSpace / 1000 + "秒" : "服务器推送";
    }

    public boolean isMyCommodity(String marketId, String commodityId) {
        MyCommodityVO.MyCommodityMarket market = findMyCommodityMarket(getMyCommodityVOList(), marketId);
        // False when nothing is stored, the market has no entry, or its code list is null.
        return null != market && null != market.commodityIdList && market.commodityIdList.contains(commodityId);
    }

    /**
     * 将商品加入行情市场marketId的自选
     */
    public void addMyCommodity(String marketId, String commodityId) {
        List<MyCommodityVO> list = getMyCommodityVOList();
        if (null == list) {
            list = new ArrayList<>();
        }
        MyCommodityVO.MyCommodityMarket market = findMyCommodityMarket(list, marketId);
        // A new market always goes into the first MyCommodityVO, which is created if the list is
        // empty. So lists built only through this method hold a single element.
        if (null == market) {
            if (list.isEmpty()) {
                list.add(new MyCommodityVO());
            }
            MyCommodityVO commodityVO = list.get(0);
            if (null == commodityVO.marketList) {
                commodityVO.marketList = new ArrayList<>();
            }
            market = new MyCommodityVO.MyCommodityMarket();
            market.marketId = marketId;
            commodityVO.marketList.add(market);
        }
        if (null == market.commodityIdList) {
            market.commodityIdList = new ArrayList<>();
        }
        // A duplicate code is not added again, but the list is still written back.
        if (!market.commodityIdList.contains(commodityId)) {
            market.commodityIdList.add(commodityId);
        }
        // The whole list is serialised again and replaces the previous string.
        setMyCommodityString(new Gson().toJson(list));
    }

    private static MyCommodityVO.MyCommodityMarket findMyCommodityMarket(List<MyCommodityVO> list, String marketId) {
        if (null != list) {
            for (MyCommodityVO commodityVO : list) {
                if (null != commodityVO.marketList) {
                    for (MyCommodityVO.MyCommodityMarket market : commodityVO.marketList) {
                        // A null marketId never matches. Otherwise the first market with an equal
                        // id, across all entries, is returned.
                        if (null != marketId && marketId.equals(market.marketId)) {
                            return market;
                        }
                    }
                }
            }
        }
        return null;
    }
}
