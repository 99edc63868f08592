// Replaces the gnntUtil library (not available): storage folders.
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Path {
    /** The external storage root, ending with "/". */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /** The external storage root (no trailing "/"), or null when it is not mounted. */
    public static String getExternalStorageDirectory(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's external cache folder (no trailing "/"), or null when there is none. */
    public static String getCacheStorageDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }
}
