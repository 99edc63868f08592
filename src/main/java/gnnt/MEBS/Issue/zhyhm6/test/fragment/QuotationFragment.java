package gnnt.MEBS.Issue.zhyhm6.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a single centered text label as the whole quotation page view.
 */
public class QuotationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textview = new TextView(getActivity());
		textview.setText("行情界面");
		textview.setGravity(Gravity.CENTER);
		return textview;
	}
}
