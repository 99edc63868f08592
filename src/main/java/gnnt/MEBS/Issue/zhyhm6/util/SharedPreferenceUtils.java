/*
 * Stores the last market name, the last trade day and the last order update time in one private
 * preferences file; getters return "" or 0 when nothing is saved yet.
 */
package gnnt.MEBS.Issue.zhyhm6.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存上次加载商品的市场和交易日，以及委托数据的最后更新时间
 */
public class SharedPreferenceUtils {
    private static final String NAME = "im6_issue_m6";
    private SharedPreferences mSharedPreferences;

    public SharedPreferenceUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getLastTradeDay() {
        return mSharedPreferences.getString("lastTradeDay", "");
    }

    public void setLastTradeDay(String lastTradeDay) {
        // commit writes synchronously before returning, so a read that follows sees the new value.
        mSharedPreferences.edit().putString("lastTradeDay", lastTradeDay).commit();
    }

    public String getLastMarketName() {
        return mSharedPreferences.getString("lastMarketName", "");
    }

    public void setLastMarketName(String lastMarketName) {
        mSharedPreferences.edit().putString("lastMarketName", lastMarketName).commit();
    }

    public long getOrderLastUpdateTime() {
        // A default of 0 means no stored update time; order queries then start from 0.
        return mSharedPreferences.getLong("orderLastUpdateTime", 0);
    }

    public void setOrderLastUpdateTime(long orderLastUpdateTime) {
        mSharedPreferences.edit().putLong("orderLastUpdateTime", orderLastUpdateTime).commit();
    }
}
