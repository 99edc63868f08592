/*
 * Builds a placeholder page in code: a centred TextView with fixed text at 20sp, with no layout
 * file. onSaveInstanceState adds one fixed string entry to the saved state bundle.
 */
package gnnt.MEBS.Issue.zhyhm6.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyCommodityFragment extends Fragment {
	/**
	 * TestMainActivity uses this value both to add the fragment and to find it again, so the two
	 * must stay equal.
	 */
	public static final String TAG = "MyCommodityFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textview = new TextView(getActivity());
		textview.setText("自选界面");
		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		textview.setGravity(Gravity.CENTER);
		return textview;
	}

	@Override
	public void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("fsd","fdsf");

	}
}
