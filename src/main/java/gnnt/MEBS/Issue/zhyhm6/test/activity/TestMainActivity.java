/*
 * Runs a tab screen: a radio-group menu picks which of five fragments is shown in fl_container.
 * The first time a tab is checked, its fragment is created and added under a string tag. Later
 * checks find it again by that tag, and showFragment hides every fragment the manager holds before
 * showing the chosen one. onCreate checks the fourth button so the same path builds the first
 * visible page. The activity also passes activity results to visible fragments, calls MemoryData's
 * exit on destroy and resets the resource configuration on each getResources call.
 */
package gnnt.MEBS.Issue.zhyhm6.test.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.HomeFragment;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.ManagerFragment;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.MyCommodityFragment;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.NewsFragment;
import gnnt.MEBS.Issue.zhyhm6.test.fragment.QuotationFragment;

import java.util.List;

public class TestMainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRgMenu;
	private FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im6_activity_test_main);
		mFragmentManager = getSupportFragmentManager();
		mRgMenu = (RadioGroup) findViewById(R.id.rg_menu);
		// The listener is attached before the default button is checked, so the setChecked call
		// below fires onCheckedChanged and the initial fragment is created and shown; swapping
		// these two steps would leave the container empty at start.
		mRgMenu.setOnCheckedChangeListener(this);

		// 默认选中第四个菜单项
		((RadioButton) mRgMenu.getChildAt(3)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rdBtn_home) {
			// Looking up by tag before creating keeps one instance per tab, so re-checking a tab
			// reuses the fragment and its state instead of adding a second copy. The tag string
			// used for the lookup must match the one passed to add.
			HomeFragment fragment = (HomeFragment) mFragmentManager
					.findFragmentByTag("HomeFragment");
			if (fragment == null) {
				Log.v("test", "create home fragment");
				fragment = new HomeFragment();
				mFragmentManager.beginTransaction()
						.add(R.id.fl_container, fragment, "HomeFragment")
						.commit();
			}
			showFragment(fragment);
		} else if (checkedId == R.id.rdBtn_quotation) {
			QuotationFragment fragment = (QuotationFragment) mFragmentManager
					.findFragmentByTag("QuotationFragment");
			if (fragment == null) {
				Log.v("test", "create quotation fragment");
				fragment = new QuotationFragment();
				mFragmentManager.beginTransaction()
						.add(R.id.fl_container, fragment, "QuotationFragment")
						.commit();
			}
			showFragment(fragment);

		} else if (checkedId == R.id.rdBtn_my_commodity) {
			MyCommodityFragment fragment = (MyCommodityFragment) mFragmentManager
					.findFragmentByTag(MyCommodityFragment.TAG);
			if (fragment == null) {
				Log.v("test", "create myCommodity fragment");
				fragment = new MyCommodityFragment();
				mFragmentManager.beginTransaction()
						.add(R.id.fl_container, fragment, MyCommodityFragment.TAG)
						.commit();
			}
			showFragment(fragment);

		} else if (checkedId == R.id.rdBtn_trade) {
			ManagerFragment fragment = (ManagerFragment) mFragmentManager
					.findFragmentByTag(ManagerFragment.TAG);
			if (fragment == null) {
				Log.v("test", "create trade main fragment");
				fragment = new ManagerFragment();
				mFragmentManager.beginTransaction()
						.add(R.id.fl_container, fragment, ManagerFragment.TAG)
						.commit();
			}
			showFragment(fragment);
		} else if (checkedId == R.id.rdBtn_news) {
			NewsFragment fragment = (NewsFragment) mFragmentManager
					.findFragmentByTag(NewsFragment.TAG);
			if (fragment == null) {
				Log.v("test", "create news fragment");
				fragment = new NewsFragment();
				mFragmentManager.beginTransaction()
						.add(R.id.fl_container, fragment, NewsFragment.TAG)
						.commit();
			}
			showFragment(fragment);
		}
	}

	/**
	 * Hides every fragment the manager lists and shows the requested one in a single transaction,
	 * so only that fragment stays visible. If getFragments returns null, nothing is committed.
	 */
	public void showFragment(Fragment showFragment) {
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		List<Fragment> fragments = mFragmentManager.getFragments();
		if (fragments != null) {
			for (Fragment fragment : mFragmentManager.getFragments()) {
				transaction.hide(fragment);
			}
			transaction.show(showFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MemoryData.getInstance().exit();
	}

	/*
	 * 将结果转发给当前可见的 Fragment
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only fragments whose isVisible is true receive the result, so hidden tabs never see it;
		// every visible fragment that is listed gets the same call.
		for (Fragment fragment : mFragmentManager.getFragments()) {
			if (fragment.isVisible()) {
				fragment.onActivityResult(requestCode, resultCode,
						data);
			}
		}
	}

	// 重置为默认配置，使系统字体设置不影响应用字体
	@Override
	public Resources getResources() {
		// Runs on every getResources call and applies a fresh default Configuration, so each field
		// the system had set is replaced, not only the font scale.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
