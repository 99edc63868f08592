/*
 * Downloads an image on a new background thread per call and shows it in the given view. An empty
 * URL, a failed download or data that cannot be decoded leave the current image unchanged.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片加载
 */
public class ImageLoaderUtil {
    /**
     * 在后台线程下载图片，成功后显示；地址为空或失败时保留原图
     */
    public static void displayImage(Context context, final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The bitmap goes back through the view's post, so the view is changed on
                        // its UI thread and not on the download thread.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // 保留原图
                }
            }
        }.start();
    }
}
