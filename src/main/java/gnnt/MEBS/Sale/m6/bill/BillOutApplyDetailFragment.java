/*
 * Shows one out-of-warehouse application, read-only, from the ApplyOutBillInfo supplied when the
 * fragment is created. newInstance stores the info in the argument bundle under
 * "applyOutBillInfo", onCreate reads it back, and onViewCreated copies its fields into the
 * TextViews. The fragment therefore needs to be built through newInstance with a non-null info.
 * The header shows the user ID and market name from MemoryData, and the back button pops the
 * fragment manager's back stack.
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
import gnnt.MEBS.Sale.m6.util.EncryptUtil;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.responsevo.ApplyOutBillQueryRepVO;

public class BillOutApplyDetailFragment extends BaseFragment {

    public static final String TAG = "BillOutApplyDetailFragment";

    private TextView mTvMarket;

    private TextView mTvUserID;

    private ImageButton mBtnBack;

    /**
     * Set in onCreate from the arguments. onViewCreated, which runs after onCreate, reads every
     * displayed field from it.
     */
    private ApplyOutBillQueryRepVO.ApplyOutBillInfo mApplyOutBillInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key has to match the one newInstance writes, and the cast expects the
            // Serializable stored under it.
            mApplyOutBillInfo = (ApplyOutBillQueryRepVO.ApplyOutBillInfo) bundle.getSerializable("applyOutBillInfo");
        }
    }

    public static BillOutApplyDetailFragment newInstance(ApplyOutBillQueryRepVO.ApplyOutBillInfo applyOutBillInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOutBillInfo", applyOutBillInfo);
        BillOutApplyDetailFragment fragment = new BillOutApplyDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_out_apply_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMarket = (TextView) view.findViewById(R.id.tv_market);
        mTvUserID = (TextView) view.findViewById(R.id.tv_user_id);
        mBtnBack = (ImageButton) view.findViewById(R.id.imgBtn_back);

        mTvUserID.setText(MemoryData.getInstance().getUserID());
        mTvMarket.setText(MemoryData.getInstance().getMarketName());

        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back stack is popped only when it has an entry, so Back does nothing if this
                // fragment was added without addToBackStack.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        TextView tvOutNo = (TextView) view.findViewById(R.id.tv_out_no);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvWarehouseName = (TextView) view.findViewById(R.id.tv_warehouse_name);
        TextView tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        TextView tvBillType = (TextView) view.findViewById(R.id.tv_bill_type);
        TextView tvOutWay = (TextView) view.findViewById(R.id.tv_out_way);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvIDCard = (TextView) view.findViewById(R.id.tv_id_card);
        TextView tvPassword = (TextView) view.findViewById(R.id.tv_password);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tvPostcode = (TextView) view.findViewById(R.id.tv_postcode);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        TextView tvDisposeTime = (TextView) view.findViewById(R.id.tv_dispose_time);
        TextView tvPostFee = (TextView) view.findViewById(R.id.tv_post_fee);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvOutNo.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.OAI, Format.NONE));
        tvTitle.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.BRI, Format.NONE) + "（" + CommonAdapter.getFormatResult(mApplyOutBillInfo.BII, Format.NONE) + "）");
        tvWarehouseName.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.WHI, Format.NONE));
        tvQuantity.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.CQ, Format.DOUBLE0));
        tvUnit.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.UN, Format.NONE));
        // BT and DT are compared with "1"; any other value, null included, gives 普通仓单 and 自提.
        tvBillType.setText("1".equals(mApplyOutBillInfo.BT) ? "库存仓单" : "普通仓单");
        tvOutWay.setText("1".equals(mApplyOutBillInfo.DT) ? "配送" : "自提");
        tvName.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.DP, Format.NONE));
        // IN and TEL arrive encoded, because outBill in BillNoRegisterFragment encodes them on
        // submit, so they are decoded before formatting.
        tvIDCard.setText(CommonAdapter.getFormatResult(EncryptUtil.decode(mApplyOutBillInfo.IN), Format.NONE));
        tvPassword.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.KEY, Format.NONE));
        tvPhone.setText(CommonAdapter.getFormatResult(EncryptUtil.decode(mApplyOutBillInfo.TEL), Format.NONE));
        tvPostcode.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.PC, Format.NONE));
        tvAddress.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.DA, Format.NONE));
        tvCreateTime.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.CT, Format.NONE));
        tvDisposeTime.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.PT, Format.NONE));
        // DF is formatted with Format.YUAN and CQ with DOUBLE0, the same as in the unregistered
        // list row; the other fields use NONE.
        tvPostFee.setText(CommonAdapter.getFormatResult(mApplyOutBillInfo.DF, Format.YUAN));
        tvStatus.setText(getBillStatus(mApplyOutBillInfo.BS));
    }

    /**
     * Maps the BS codes "0" to "4" to fixed labels, so "3" gives 出库完成. Null or any other code
     * shows "--".
     */
    private String getBillStatus(String status) {
        String statusName = "--";
        if ("0".equals(status)) {
            statusName = "出库申请";
        } else if ("1".equals(status)) {
            statusName = "已设置配送费用";
        } else if ("2".equals(status)) {
            statusName = "已确定配送费用";
        } else if ("3".equals(status)) {
            statusName = "出库完成";
        } else if ("4".equals(status)) {
            statusName = "撤销";
        }
        return statusName;
    }

}
