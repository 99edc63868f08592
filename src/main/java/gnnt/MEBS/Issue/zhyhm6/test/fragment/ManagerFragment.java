/*
 * Hosts a child container that starts with an OrderTradeFragment, makes itself the primary
 * navigation fragment so back presses reach its child stack first, and forwards activity results
 * to its visible children.
 */
package gnnt.MEBS.Issue.zhyhm6.test.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.Issue.zhyhm6.R;

/**
 * 交易页：在sub_container中放入按钮菜单，菜单打开的发行模块也放在这里
 */
public class ManagerFragment extends Fragment {
	public static final String TAG = "ManagerFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.im6_fragment_manager, container, false);
		// Only on first creation; after recreation the child fragment manager restores the
		// existing child, and adding here again would stack a second copy.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.sub_container, new OrderTradeFragment()).commit();
			// 返回键先退回按钮菜单
			getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only children that are currently visible receive the result; hidden children do not.
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment.isVisible()) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
