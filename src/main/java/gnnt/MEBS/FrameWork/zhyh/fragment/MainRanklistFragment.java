/*
 * Hosts the quotation module's market sort fragment inside a FrameLayout whose id is
 * android.R.id.list.
 */
package gnnt.MEBS.FrameWork.zhyh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gnnt.MEBS.QuotationF.zhyh.QuotationManager;

/**
 * 首页涨跌榜：行情模块的涨跌榜页面
 */
public class MainRanklistFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout flRanklist = new FrameLayout(getActivity());
        // The container needs this id for the child transaction to find it.
        flRanklist.setId(android.R.id.list);
        // Added only on first creation. After recreation the child fragment manager restores the
        // earlier child, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(android.R.id.list, QuotationManager.getInstance().getMarketSortView()).commit();
        }
        return flRanklist;
    }
}
