/*
 * Presents a menu of nine query buttons that share one click listener; each click opens the
 * matching query screen. The listener ignores clicks until MemoryData reports initialisation
 * finished. It then builds the chosen fragment, adds it to sub_container on the back stack, and
 * records it in MemoryData as the current fragment.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;

public class QueryMainFragment extends BaseFragment
{
    public static final String TAG = "QueryMainFragment";

    /**
     * These fields only hold the buttons found in onCreateView. All of them share
     * btnOnClickListener, which tells them apart by view id.
     */
    private Button mBtnCommInfo;
    private Button mBtnHoldingDetail;
    private Button mBtnFirmInfo;
    private Button mBtnTradeSum;
    private Button mBtnPendingInfo;
    private Button mBtnPickingInfo;
    private Button mBtnPendingTradeDetail;
    private Button mBtnPickingTradeDetail;
    private Button mBtnPeiShou;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sm6_fragment_main_query, container, false);

        mBtnCommInfo = (Button) view.findViewById(R.id.btn_comm_info);
        mBtnHoldingDetail = (Button) view.findViewById(R.id.btn_holding_detail);
        mBtnFirmInfo = (Button) view.findViewById(R.id.btn_firm_info);
        mBtnTradeSum = (Button) view.findViewById(R.id.btn_trade_sum);
        mBtnPendingInfo = (Button) view.findViewById(R.id.btn_pending_info);
        mBtnPickingInfo = (Button) view.findViewById(R.id.btn_picking_info);
        mBtnPendingTradeDetail = (Button) view.findViewById(R.id.btn_pending_trade_detail);
        mBtnPickingTradeDetail = (Button) view.findViewById(R.id.btn_picking_trade_detail);
        mBtnPeiShou = (Button) view.findViewById(R.id.btn_peishou);

        mBtnCommInfo.setOnClickListener(btnOnClickListener);
        mBtnHoldingDetail.setOnClickListener(btnOnClickListener);
        mBtnFirmInfo.setOnClickListener(btnOnClickListener);
        mBtnTradeSum.setOnClickListener(btnOnClickListener);
        mBtnPendingInfo.setOnClickListener(btnOnClickListener);
        mBtnPickingInfo.setOnClickListener(btnOnClickListener);
        mBtnPendingTradeDetail.setOnClickListener(btnOnClickListener);
        mBtnPickingTradeDetail.setOnClickListener(btnOnClickListener);
        mBtnPeiShou.setOnClickListener(btnOnClickListener);

        return view;
    }

    private View.OnClickListener btnOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (!MemoryData.getInstance().initIsFinish())
                return;

            // The transaction goes through the FragmentManager that the parent fragment belongs
            // to, not through this fragment's own manager.
            FragmentManager fragmentManager = QueryMainFragment.this.getParentFragment().getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            BaseFragment fragment = null;
            int id = v.getId();
            // The pending and picking buttons reuse OrderQueryFragment or TradeQueryFragment, and
            // differ only in the string passed to newInstance.
            if (id == R.id.btn_comm_info)
                fragment = new CommodityQueryFragment();
            else if (id == R.id.btn_firm_info)
                fragment = new FirmQueryFragment();
            else if (id == R.id.btn_holding_detail)
                fragment = new HoldingDetailFragment();
            else if (id == R.id.btn_trade_sum)
                fragment = new TradeSumQueryFragment();
            else if (id == R.id.btn_pending_info)
                fragment = OrderQueryFragment.newInstance("OrderQueryFragment_Pending");
            else if (id == R.id.btn_picking_info)
                fragment = OrderQueryFragment.newInstance("OrderQueryFragment_Picking");
            else if (id == R.id.btn_pending_trade_detail)
                fragment = TradeQueryFragment.newInstance("TradeQueryFragment_Pending");
            else if (id == R.id.btn_picking_trade_detail)
                fragment = TradeQueryFragment.newInstance("TradeQueryFragment_Picking");
            else if (id == R.id.btn_peishou)
                fragment = new IssueAssignQueryFragment();

            // add keeps this menu attached beneath the new fragment. addToBackStack under TAG lets
            // Back pop the transaction and return to the menu.
            transaction.add(R.id.sub_container, fragment);
            transaction.addToBackStack(TAG);
            transaction.commit();
            // MemoryData is given the new fragment right after commit, which is asynchronous, so
            // this runs before that fragment is attached.
            MemoryData.getInstance().setCurFragment(fragment);
        }
    };
}
