/*
 * Shows the detail page for one bill separation that failed. The record arrives as a serialized
 * SeparateBillInfo under the "separateBillInfo" argument set by newInstance. onCreate reads it
 * back, and onViewCreated renders it together with the user ID and market name held by MemoryData.
 * The page shows the same fields as the pending-application page, plus the PT time in
 * tv_dispose_time. The back button pops the back stack when it has entries, and onViewCreated
 * dereferences mSeparateBillInfo, so the fragment must be built via newInstance.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillQueryRepVO;

/**
 * 仓单拆分 拆分失败 详情
 */
public class BillSeparateFailDetailFragment extends BaseFragment {

    private TextView mTvMarket;
    private TextView mTvUserID;
    private ImageButton mBtnBack;//返回按钮

    public static final String TAG = "BillSeparateFailDetailFragment";

    /**
     * Set only in onCreate; stays null when the fragment has no arguments bundle.
     */
    private SeparateBillQueryRepVO.SeparateBillInfo mSeparateBillInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record is read from getArguments rather than from a field assigned in newInstance,
        // so it comes back after the system re-creates the fragment, since arguments are kept
        // across re-creation.
        Bundle args = getArguments();
        if (args != null){
            mSeparateBillInfo = (SeparateBillQueryRepVO.SeparateBillInfo) args.getSerializable("separateBillInfo");
        }
    }

    /**
     * 创建实例
     * @param separateBillInfo 仓单拆分中的单个仓单信息
     */
    public static BillSeparateFailDetailFragment newInstance(SeparateBillQueryRepVO.SeparateBillInfo separateBillInfo){
        Bundle args = new Bundle();
        args.putSerializable("separateBillInfo", separateBillInfo);
        BillSeparateFailDetailFragment fragment = new BillSeparateFailDetailFragment();
        // Arguments are attached here, before any transaction adds the fragment, so onCreate can
        // read them.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_separate_fail_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvMarket = (TextView) view.findViewById(R.id.tv_market);
        mTvUserID = (TextView) view.findViewById(R.id.tv_user_id);

        mBtnBack = (ImageButton) view.findViewById(R.id.imgBtn_back);

        // The header values come from the MemoryData singleton, not from the record.
        mTvUserID.setText(MemoryData.getInstance().getUserID());
        mTvMarket.setText(MemoryData.getInstance().getMarketName());

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the back stack is empty, a tap leaves the page as it is.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        TextView tvSeparateNo = (TextView) view.findViewById(R.id.tv_separate_no);  //拆单号
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);  //品名
        TextView tvWarehouseName = (TextView) view.findViewById(R.id.tv_warehouse_name);  //仓库名称
        TextView tvSeparateQty = (TextView) view.findViewById(R.id.tv_separate_qty);  //拆单量
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);  //单位
        TextView tvBillType = (TextView) view.findViewById(R.id.tv_bill_type);  //仓单类型
        TextView tvBillOriginalNo = (TextView) view.findViewById(R.id.tv_bill_original_no);  //原仓单号
        TextView tvApplyTime = (TextView) view.findViewById(R.id.tv_apply_time);  //申请时间
        TextView tvDisposeTime = (TextView) view.findViewById(R.id.tv_dispose_time);  //处理时间

        tvSeparateNo.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.DBII, Format.NONE));
        // The title puts BII in full-width parentheses after BRI, so "X" and "Y" give "X（Y）".
        tvTitle.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.BRI, Format.NONE) + "（" + CommonAdapter.getFormatResult(mSeparateBillInfo.BII, Format.NONE) +"）");
        tvWarehouseName.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.WHI, Format.NONE));
        tvSeparateQty.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.DQ, Format.DOUBLE0));
        tvUnit.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.UN, Format.NONE));
        // Any BT value other than the string "1", null included, is shown as 普通仓单.
        tvBillType.setText("1".equals(mSeparateBillInfo.BT) ? "库存仓单" : "普通仓单");
        tvBillOriginalNo.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.NOVI, Format.NONE));
        tvApplyTime.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.AT, Format.NONE));
        // PT is shown only on this page, not on the pending-application detail page.
        tvDisposeTime.setText(CommonAdapter.getFormatResult(mSeparateBillInfo.PT, Format.NONE));
    }
}
