package gnnt.MEBS.Issue.zhyhm6.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import gnnt.MEBS.Issue.zhyhm6.test.TestConfig;
import gnnt.MEBS.Issue.zhyhm6.test.adapter.ServiceUrlAdapter;
import gnnt.MEBS.Issue.zhyhm6.test.vo.ServiceAddress;

/**
 * 选择交易按钮连接的服务器
 */
public class HomeFragment extends Fragment {
	/**
	 * Static, so the chosen server is shared by all instances and outlives a recreated fragment;
	 * it starts as the first configured server.
	 */
	public static ServiceAddress sServer = TestConfig.SERVICE_ADDRESS_LIST.get(0);

	/**
	 * Lists the configured servers in a plain ListView and stores whichever one is tapped.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ServiceUrlAdapter adapter = new ServiceUrlAdapter();
		// indexOf relies on equals, which ServiceAddress does not override, so the checked row is
		// found only when sServer is the same object taken from the list.
		adapter.setChecked(TestConfig.SERVICE_ADDRESS_LIST.indexOf(sServer));
		ListView listView = new ListView(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's checked item is updated first and then read back into the static
				// selection.
				adapter.setChecked(position);
				sServer = adapter.getChecked();
			}
		});
		return listView;
	}
}
