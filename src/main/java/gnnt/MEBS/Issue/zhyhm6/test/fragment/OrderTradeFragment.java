/*
 * Shows a menu of thirteen function buttons that share one click listener, plus a logout button.
 * On each click the listener builds a TraderVO from intent extras and an IssueURLVO from
 * HomeFragment.sServer, then starts a fresh IssueM6Manager with both. It maps the button id to a
 * function key, using one of three manager methods for trade, business or delivery pages. The
 * resulting fragment replaces the contents of sub_container.
 */
package gnnt.MEBS.Issue.zhyhm6.test.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import gnnt.MEBS.Issue.zhyhm6.IssueM6Manager;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

/**
 * Button menu. Each click builds a new IssueM6Manager from the host activity's intent and the
 * server picked on the home tab, then puts the chosen page into sub_container on the back stack.
 */
public class OrderTradeFragment extends Fragment {

	public static final String TAG = "OrderTradeFragment";
	/**
	 * Each path is appended to the selected server's base address: if sServer.address is A, the
	 * trade URL becomes A followed by this path. The subscribe and delivery paths are built the
	 * same way.
	 */
	private static final String TRADE_URL = "/issue-frontend-trade/mobileHttpServlet";
	private static final String SUBSCRIBE_URL = "/issue-frontend-subscribe/mobileHttpServlet";
	private static final String DELIVERY_URL = "/issue-frontend-delivery/mobileHttpServlet";

	private Button mBtnBuy;
	private Button mBtnSell;
	private Button mBtnOrderCancel;
	private Button mBtnHolding;
	private Button mBtnOrderQuery;
	private Button mBtnTrust;
	private Button mBtnIssue;
	private Button mBtnRatioAssign;
	private Button mBtnSpecAssign;
	private Button mBtnDeliveryApply;
	private Button mBtnDeliveryRecord;
	private Button mBtnTransferApply;
	private Button mBtnTransferRecord;
	private Button mBtnLogout;

	/**
	 * Shared by every menu button except logout; the branch taken depends only on the clicked
	 * view's id.
	 */
	private View.OnClickListener btnOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Extras are read again on every click. A missing SESSIONID becomes 0, and missing
			// string extras are passed on as null.
			Intent intent = getActivity().getIntent();

			TraderVO traderVo = new TraderVO();
			traderVo.setMarketId(intent.getStringExtra("MARKETID"));
			traderVo.setMarketName(intent.getStringExtra("MARKETNAME"));
			traderVo.setTraderId(intent.getStringExtra("TRADERID"));
			traderVo.setSessionID(intent.getLongExtra("SESSIONID", 0));
			traderVo.setTraderIDForDisplay(intent.getStringExtra("TRADERID"));
			traderVo.setTraderNameForDisplay("无");

			IssueURLVO issueURLVO = new IssueURLVO();
			// HomeFragment.sServer is a static field that must already hold a server before any
			// button is clicked; a null value throws here.
			issueURLVO.setTradeURL(HomeFragment.sServer.address + TRADE_URL);
			issueURLVO.setSubscribeURL(HomeFragment.sServer.address + SUBSCRIBE_URL);
			issueURLVO.setDeliveryURL(HomeFragment.sServer.address + DELIVERY_URL);

			// A new manager is built and initialised on each click, so nothing from an earlier
			// click carries over into the next page.
			IssueM6Manager issueM6Manager = new IssueM6Manager();

			issueM6Manager.init(traderVo, issueURLVO, null);

			FragmentTransaction transaction = getFragmentManager().beginTransaction();

			// Each of the thirteen ids this listener is attached to matches exactly one branch
			// below, so a fragment is always assigned for them.
			Fragment fragment = null;
			int viewId = v.getId();
			// Trade keys go through gotoMainTradeViewByTradeFunctionKey, business keys through
			// gotoBusinessViewByIssueFunctionKey and delivery keys through
			// gotoDeliveryBusinessViewByBillFunctionKey; a key must be paired with the method for
			// its group.
			if (viewId == R.id.btn_buy) {
				fragment = issueM6Manager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Buy);
			} else if (viewId == R.id.btn_sell) {
				fragment = issueM6Manager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Sell);
			} else if (viewId == R.id.btn_order_cancel) {
				fragment = issueM6Manager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_WithDrawOrder);
			} else if (viewId == R.id.btn_holding) {
				fragment = issueM6Manager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_HoldPosition);
			} else if (viewId == R.id.btn_order_query) {
				fragment = issueM6Manager.gotoMainTradeViewByTradeFunctionKey(E_M6IssueFunctionKey.Trade_Query);
			} else if (viewId == R.id.btn_trust) {
				fragment = issueM6Manager.gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey.Business_Trust);
			} else if (viewId == R.id.btn_issue) {
				fragment = issueM6Manager.gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey.Business_Issue);
			} else if (viewId == R.id.btn_ratio_assign) {
				fragment = issueM6Manager.gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey.Business_RatioPlacement);
			} else if (viewId == R.id.btn_spec_assign) {
				fragment = issueM6Manager.gotoBusinessViewByIssueFunctionKey(E_M6IssueFunctionKey.Business_SpecPlacement);
			} else if (viewId == R.id.btn_delivery_apply) {
				fragment = issueM6Manager.gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey.DeliveryBusiness_DeliveryApply);
			} else if (viewId == R.id.btn_delivery_record) {
				fragment = issueM6Manager.gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey.DeliveryBusiness_DeliveryRecord);
			} else if (viewId == R.id.btn_transfer_apply) {
				fragment = issueM6Manager.gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey.DeliveryBusiness_TransferApply);
			} else if (viewId == R.id.btn_transfer_record) {
				fragment = issueM6Manager.gotoDeliveryBusinessViewByBillFunctionKey(E_M6IssueFunctionKey.DeliveryBusiness_TransferRecord);
			}

			// replace removes whatever sub_container currently holds. Recording the step on the
			// back stack under TAG lets Back restore the previous content.
			transaction.replace(R.id.sub_container, fragment);
			transaction.addToBackStack(TAG);
			transaction.commit();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.im6_fragment_order_trade, container, false);

		mBtnBuy = (Button) view.findViewById(R.id.btn_buy);
		mBtnSell = (Button) view.findViewById(R.id.btn_sell);
		mBtnOrderCancel = (Button) view.findViewById(R.id.btn_order_cancel);
		mBtnHolding = (Button) view.findViewById(R.id.btn_holding);
		mBtnOrderQuery = (Button) view.findViewById(R.id.btn_order_query);
		mBtnTrust = (Button) view.findViewById(R.id.btn_trust);
		mBtnIssue = (Button) view.findViewById(R.id.btn_issue);
		mBtnRatioAssign = (Button) view.findViewById(R.id.btn_ratio_assign);
		mBtnSpecAssign = (Button) view.findViewById(R.id.btn_spec_assign);
		mBtnDeliveryApply = (Button) view.findViewById(R.id.btn_delivery_apply);
		mBtnDeliveryRecord = (Button) view.findViewById(R.id.btn_delivery_record);
		mBtnTransferApply = (Button) view.findViewById(R.id.btn_transfer_apply);
		mBtnTransferRecord = (Button) view.findViewById(R.id.btn_transfer_record);
		mBtnLogout = (Button) view.findViewById(R.id.btn_logout);

		// Logout is left off this list because it gets its own listener below.
		mBtnBuy.setOnClickListener(btnOnClickListener);
		mBtnSell.setOnClickListener(btnOnClickListener);
		mBtnOrderCancel.setOnClickListener(btnOnClickListener);
		mBtnHolding.setOnClickListener(btnOnClickListener);
		mBtnOrderQuery.setOnClickListener(btnOnClickListener);
		mBtnTrust.setOnClickListener(btnOnClickListener);
		mBtnIssue.setOnClickListener(btnOnClickListener);
		mBtnRatioAssign.setOnClickListener(btnOnClickListener);
		mBtnSpecAssign.setOnClickListener(btnOnClickListener);
		mBtnDeliveryApply.setOnClickListener(btnOnClickListener);
		mBtnDeliveryRecord.setOnClickListener(btnOnClickListener);
		mBtnTransferApply.setOnClickListener(btnOnClickListener);
		mBtnTransferRecord.setOnClickListener(btnOnClickListener);

		mBtnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout shows a short toast and finishes the host activity; it makes no call on
				// IssueM6Manager.
				Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_SHORT).show();
				getActivity().finish();
			}
		});

		return view;
	}
}
