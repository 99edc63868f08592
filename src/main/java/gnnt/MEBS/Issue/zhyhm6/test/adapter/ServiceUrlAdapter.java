/*
 * Lists every entry of TestConfig.SERVICE_ADDRESS_LIST as a row with its name, its address and a
 * radio button. Only the row at mCheckedPosition is checked. setChecked moves that position and
 * redraws the list, and getChecked returns the matching entry. The position starts at 0, so the
 * first entry counts as selected until setChecked is called. getItem and getItemId return fixed
 * values, so callers read the selection through getChecked.
 */
package gnnt.MEBS.Issue.zhyhm6.test.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.test.TestConfig;
import gnnt.MEBS.Issue.zhyhm6.test.vo.ServiceAddress;

public class ServiceUrlAdapter extends BaseAdapter {
	private int mCheckedPosition;

	@Override
	public int getCount() {
		return TestConfig.SERVICE_ADDRESS_LIST.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, which is why the radio button is set explicitly to true or false
		// below; otherwise a reused row could keep the check state of a different position.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.im6_item_service_url, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.hq_tv_name);
		TextView tvAddress = (TextView) convertView.findViewById(R.id.hq_tv_address);
		RadioButton radioButton = (RadioButton) convertView
				.findViewById(R.id.radioButton);

		ServiceAddress serviceAddress = TestConfig.SERVICE_ADDRESS_LIST.get(position);

		tvName.setText(serviceAddress.name);
		tvAddress.setText(serviceAddress.address);
		if (mCheckedPosition == position) {
			radioButton.setChecked(true);
		} else {
			radioButton.setChecked(false);
		}

		return convertView;
	}

	/**
	 * Reads the list directly, so an empty list or a position past its end throws an
	 * IndexOutOfBoundsException.
	 */
	public ServiceAddress getChecked() {
		return TestConfig.SERVICE_ADDRESS_LIST.get(mCheckedPosition);
	}

	public void setChecked(int position) {
		mCheckedPosition = position;
		notifyDataSetChanged();
	}
}
