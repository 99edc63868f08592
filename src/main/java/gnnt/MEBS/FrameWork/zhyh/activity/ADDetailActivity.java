/*
 * Opens the address passed in the "url" intent extra in a full-screen WebView. It then clears the
 * click-ad address held in MemoryData.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.os.Bundle;
import android.webkit.WebView;

import gnnt.MEBS.FrameWork.zhyh.MemoryData;

/**
 * 广告详情：打开点击的广告地址
 */
public class ADDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        MemoryData.getInstance().setIsClickAd(null);
    }
}
