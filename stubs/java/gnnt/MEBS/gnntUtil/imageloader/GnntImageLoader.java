// Replaces the gnntUtil library (not available): the image loader's lifetime; nothing here loads images.
package gnnt.MEBS.gnntUtil.imageloader;

import android.content.Context;

public class GnntImageLoader {
    private static GnntImageLoader sInstance;
    private Context mContext;

    private GnntImageLoader() {
    }

    public static synchronized GnntImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new GnntImageLoader();
        }
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /** Drops the instance and its context. */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mContext = null;
            sInstance = null;
        }
    }
}
