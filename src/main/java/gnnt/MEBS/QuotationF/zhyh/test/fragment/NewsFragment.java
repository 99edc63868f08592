/*
 * Test placeholder tab page: builds a single TextView in code with a fixed news-page label,
 * centred at 20sp, and returns it as the whole view with no layout resource.
 */
package gnnt.MEBS.QuotationF.zhyh.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Placeholder tab page with a single centered text view.
 */
public class NewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textview = new TextView(getActivity());
        textview.setText("资讯界面");
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textview.setGravity(Gravity.CENTER);
        return textview;
    }
}
