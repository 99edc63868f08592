/*
 * Reuses the withdraw page with mCanWithdraw false, shows the order query title, and adds a back
 * button that pops it off the back stack.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.Issue.zhyhm6.R;

/**
 * 委托查询（从查询菜单压入）：委托缓存中的全部委托，不可撤单
 */
public class OrderQueryFragment extends WithDrawOrderFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the parent builds the view, so anything read during that build already sees
        // false.
        mCanWithdraw = false;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        QueryMainFragment.showTitle(this, view, R.string.im6_title_order_query);
        return view;
    }
}
