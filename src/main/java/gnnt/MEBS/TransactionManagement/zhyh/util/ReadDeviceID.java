/*
 * Reads the device's ANDROID_ID from secure settings, turning null into an empty string so callers
 * never get null.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备Id
 */
public class ReadDeviceID {
    public static String getReadDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
