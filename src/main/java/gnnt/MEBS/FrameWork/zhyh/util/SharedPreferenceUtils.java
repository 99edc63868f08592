/*
 * Opens the app-private preferences file named zyh_framework for the given context and keeps the
 * handle in a field.
 */
package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 框架的本地存储
 */
public class SharedPreferenceUtils {
    private SharedPreferences mSharedPreferences;

    public SharedPreferenceUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences("zyh_framework", Context.MODE_PRIVATE);
    }
}
