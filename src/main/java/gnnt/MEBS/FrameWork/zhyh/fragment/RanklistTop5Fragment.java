/*
 * Shows the first five, at most, of the quotation module's supported commodity ids joined by a
 * full-width comma. The text refreshes on view creation and each time the fragment is shown again.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.QuotationF.zhyh.QuotationManager;

import java.util.List;

/**
 * 首页前五：交易员有行情权限的前五个商品，登录后显示
 */
public class RanklistTop5Fragment extends Fragment {
    private TextView mTvTop5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTvTop5 = new TextView(getActivity());
        refresh();
        return mTvTop5;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        List<String> commodityIds = QuotationManager.getInstance().getAllSupportCommodityList();
        // Math.min keeps subList in range. With 3 ids all three are shown, with 8 only the first
        // five, and with none only the prefix. The list itself must not be null.
        mTvTop5.setText("商品：" + TextUtils.join("，", commodityIds.subList(0, Math.min(5, commodityIds.size()))));
    }
}
