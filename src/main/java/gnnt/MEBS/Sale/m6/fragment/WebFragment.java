/*
 * Builds a page that shows a web address with a title bar. The back button pops this fragment off
 * the back stack. The address and title come from the arguments bundle written by newInstance.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.R;

/**
 * 网页（如持仓转商城流程说明），返回按钮或返回键退出
 */
public class WebFragment extends Fragment {
    /**
     * The argument key for the address. The title uses TITLE.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";

    public static Fragment newInstance(String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_web, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.imgBtn_back).setVisibility(View.VISIBLE);
        view.findViewById(R.id.imgBtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the page by popping the fragment back stack.
                getFragmentManager().popBackStack();
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.wv_content);
        // Links then open inside this WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // 可转信息查询失败时没有地址
        String url = getArguments().getString(URL);
        // An empty or null address leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }
}
