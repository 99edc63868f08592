// Replaces the gnntUtil library (not available): android.util.Log behind a level filter.
package gnnt.MEBS.gnntUtil.log;

import android.util.Log;

/** Messages below the level are dropped (errors only until setLogLevel is called); null messages are logged as "null". */
public class GnntLog {
    private static volatile ELogLevel sLogLevel = ELogLevel.ERROR;

    public static void setLogLevel(ELogLevel logLevel) {
        sLogLevel = logLevel;
    }

    public static void d(String tag, String msg) {
        if (sLogLevel.compareTo(ELogLevel.DEBUG) <= 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogLevel.compareTo(ELogLevel.ERROR) <= 0) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
