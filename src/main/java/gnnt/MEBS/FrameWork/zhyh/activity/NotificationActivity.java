/*
 * Loads the pending push detail address stored on the application object into a full-screen
 * WebView. It then sets that field to null so the same address is not loaded again later.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.os.Bundle;
import android.webkit.WebView;

import gnnt.MEBS.FrameWork.zhyh.application.CrashApplication;

/**
 * 推送详情：打开待打开的推送地址，打开后清除
 */
public class NotificationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The cast requires the application class to be CrashApplication; any other class throws
        // ClassCastException here.
        CrashApplication application = (CrashApplication) getApplication();
        webView.loadUrl(application.detailUrl);
        application.detailUrl = null;
    }
}
