/*
 * Drives the pick-up application screen as a chain of requests: choosing a commodity in the search
 * screen triggers a warehouse query, the reply fills the warehouse spinner, a verification code is
 * then requested for the chosen commodity and warehouse, and the application is sent with that
 * code and a quantity. One click listener serves all three controls and checks preconditions in a
 * fixed order, and one reply listener dispatches on the reply type. mCommodityID, mWarehouseList
 * and mVerifyCode carry state between these steps.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.activity.SearchCommodityActivity;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliveryApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.VerifyCodeApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.WarehouseQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.VerifyCodeApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.WarehouseQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货申请：选商品，查询并选择仓库，获取提货验证码，再提交申请
 */
public class DeliveryApplyFragment extends BaseFragment {
    public static final String TAG = "DeliveryApplyFragment";
    /**
     * Request code passed to the search screen and matched again in onActivityResult.
     */
    private static final int REQUEST = 3;

    private TextView mTvCommodity;
    private Spinner mSpWarehouse;
    private EditText mEdtQuantity;
    private TextView mTvVerifyCode;

    private String mCommodityID;
    private String mVerifyCode;
    /**
     * Kept in the same order as the names in mWarehouseAdapter, so one spinner position indexes
     * both.
     */
    private List<WarehouseQueryRepVO.M_WarehouseInfo> mWarehouseList = new ArrayList<>();
    private ArrayAdapter<String> mWarehouseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_delivery_apply, container, false);
        mTvCommodity = (TextView) view.findViewById(R.id.tv_commodity);
        mSpWarehouse = (Spinner) view.findViewById(R.id.sp_warehouse);
        mEdtQuantity = (EditText) view.findViewById(R.id.edt_quantity);
        mTvVerifyCode = (TextView) view.findViewById(R.id.tv_verify_code);
        // The adapter starts empty and is filled only by warehouse query replies.
        mWarehouseAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        mWarehouseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpWarehouse.setAdapter(mWarehouseAdapter);
        mTvCommodity.setOnClickListener(btnOnClickListener);
        view.findViewById(R.id.btn_verify_code).setOnClickListener(btnOnClickListener);
        view.findViewById(R.id.btn_submit).setOnClickListener(btnOnClickListener);
        // Registered here, after onCreate has created the handler, and cleared again by
        // BaseFragment.onDestroyView.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Read before any branch, even when the commodity text is tapped, where it is not
            // needed.
            String warehouseID = getWarehouseID();
            if (id == R.id.tv_commodity) {
                SearchCommodityActivity.startForResult(getActivity(), false, TAG, REQUEST);
            } else if (TextUtils.isEmpty(mCommodityID)) {
                showMessage(getString(R.string.im6_choose_commodity));
            } else if (warehouseID == null) {
                showMessage(getString(R.string.im6_choose_warehouse));
            } else if (id == R.id.btn_verify_code) {
                VerifyCodeApplyReqVO reqVO = new VerifyCodeApplyReqVO();
                reqVO.setUserID(MemoryData.getInstance().getUserID());
                reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                reqVO.setCommodityID(mCommodityID);
                reqVO.setWarehouseID(warehouseID);
                send(reqVO, 1);
            } else if (StrConvertTool.strToLong(mEdtQuantity.getText().toString().trim()) <= 0) {
                showMessage(getString(R.string.im6_input_quantity));
            } else if (TextUtils.isEmpty(mVerifyCode)) {
                showMessage(getString(R.string.im6_get_verify_code_first));
            } else {
                DeliveryApplyReqVO reqVO = new DeliveryApplyReqVO();
                reqVO.setUserID(MemoryData.getInstance().getUserID());
                reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                reqVO.setCommodityID(mCommodityID);
                reqVO.setWarehouseID(warehouseID);
                reqVO.setApplyQTY(mEdtQuantity.getText().toString().trim());
                reqVO.setVerifyCode(mVerifyCode);
                send(reqVO, 1);
            }
        }
    };

    private String getWarehouseID() {
        int position = mSpWarehouse.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when the spinner is empty, which the range check
        // turns into null and so into the choose-warehouse message.
        return position >= 0 && position < mWarehouseList.size() ? mWarehouseList.get(position).getWarehouseID() : null;
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof WarehouseQueryRepVO) {
                WarehouseQueryRepVO warehouseQueryRepVO = (WarehouseQueryRepVO) repVO;
                // Both lists are cleared before the result is checked, so a failed or empty reply
                // leaves no warehouse selectable.
                mWarehouseList.clear();
                mWarehouseAdapter.clear();
                // A missing result object is not treated as an error; the code then falls through
                // to the list, which may also be absent.
                if (warehouseQueryRepVO.getResult() != null && warehouseQueryRepVO.getResult().getRetcode() < 0) {
                    showMessage(warehouseQueryRepVO.getResult().getRetMessage());
                } else if (warehouseQueryRepVO.getResultList() != null && warehouseQueryRepVO.getResultList().getWarehouseList() != null) {
                    mWarehouseList.addAll(warehouseQueryRepVO.getResultList().getWarehouseList());
                    for (WarehouseQueryRepVO.M_WarehouseInfo warehouse : mWarehouseList) {
                        mWarehouseAdapter.add(warehouse.getWarehouseName());
                    }
                }
            } else if (repVO instanceof VerifyCodeApplyRepVO) {
                VerifyCodeApplyRepVO.VerifyCodeApplyResult result = ((VerifyCodeApplyRepVO) repVO).getResult();
                // On success the code is kept in mVerifyCode for the submit step and shown after
                // its label; a null result is ignored without a message.
                if (result != null && result.getRetcode() >= 0) {
                    mVerifyCode = result.getVerifyCode();
                    mTvVerifyCode.setText(getString(R.string.im6_verify_code) + " " + mVerifyCode);
                } else if (result != null) {
                    showMessage(result.getRetMessage());
                }
            } else if (repVO instanceof DeliveryApplyRepVO) {
                DeliveryApplyRepVO.DeliveryApplyResult result = ((DeliveryApplyRepVO) repVO).getResult();
                if (result != null) {
                    showMessage(result.getRetMessage());
                    // Success only clears the quantity; the commodity, warehouse and verify code
                    // stay in place.
                    if (result.getRetcode() >= 0) {
                        mEdtQuantity.setText("");
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from this screen's own request with a non-empty commodity id is
        // acted on.
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("COMMODITYID"))) {
            mCommodityID = data.getStringExtra("COMMODITYID");
            String name = CommodityInfoUtil.getCommodityNameByID(mCommodityID);
            // Shows "name id" when the name is known, otherwise just the id.
            mTvCommodity.setText(name == null ? mCommodityID : name + " " + mCommodityID);
            // 换商品后重新查询仓库
            WarehouseQueryReqVO reqVO = new WarehouseQueryReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO.setCommodityID(mCommodityID);
            send(reqVO, 1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
