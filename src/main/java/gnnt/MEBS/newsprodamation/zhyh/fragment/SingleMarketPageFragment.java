/*
 * Builds a notice page in code: a title line with the notice logo and type name sits above a
 * WebView that loads the notice URL filtered by market and type.
 */
package gnnt.MEBS.newsprodamation.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NewsNoticeVO;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;

/**
 * 单个市场的公告页：公告路径上该市场、该类型(noticeType，-1 全部)的公告
 */
public class SingleMarketPageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NewsNoticeManager.init must have run first, since a null VO fails at its first use
        // below.
        NewsNoticeVO vo = NewsNoticeManager.getInstance().getNewsNoticeVO();
        LinearLayout llPage = new LinearLayout(getActivity());
        llPage.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(getActivity());
        // The logo is used as a drawable resource id placed left of the title text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(vo.getLogo(), 0, 0, 0);
        tvTitle.setText(vo.getTypeName());
        llPage.addView(tvTitle);
        WebView webView = new WebView(getActivity());
        llPage.addView(webView);
        if (!TextUtils.isEmpty(vo.getNpInformationURL())) {
            // Arguments must be set, and a missing MarketID or noticeType reads as 0. MarketID 8
            // and noticeType -1 append ?marketID=8&type=-1, and an empty URL leaves the WebView
            // blank.
            webView.loadUrl(vo.getNpInformationURL() + "?marketID=" + getArguments().getInt("MarketID") + "&type=" + getArguments().getInt("noticeType"));
        }
        return llPage;
    }
}
