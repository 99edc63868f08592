/*
 * Shows a list page that has no rows: the title given to newInstance, with a no-permission message
 * set as the list's empty view. newInstance puts the title in the arguments bundle and
 * onCreateView reads it back, so the fragment has to be built through newInstance.
 */
package gnnt.MEBS.QuotationF.zhyh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.QuotationF.zhyh.R;

/**
 * 无行情权限界面: the page name and a no-permission message
 */
public class EmptyFragment extends BaseFragment {

    private static final String TITLE = "title";

    public static EmptyFragment newInstance(String title) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_fragment_list, container, false);
        ((TextView) view.findViewById(R.id.hq_tv_title)).setText(getArguments().getString(TITLE));
        TextView tvEmpty = (TextView) view.findViewById(R.id.hq_tv_empty);
        tvEmpty.setText(R.string.hq_no_permission);
        ((ListView) view.findViewById(R.id.hq_lv_list)).setEmptyView(tvEmpty);
        return view;
    }
}
