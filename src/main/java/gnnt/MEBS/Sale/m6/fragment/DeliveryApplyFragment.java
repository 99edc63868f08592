/*
 * Applies for delivery in two requests. submit checks that a commodity and a warehouse are
 * selected and that the quantity is positive, then asks for a verify code. When the reply carries
 * that code, onSuccess shows it and sends the delivery application using the values saved at
 * submit time. Picking a commodity calls queryWarehouse to reload the warehouse spinner.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.DeliveryApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.VerifyCodeApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 交收申请：选商品和仓库，填写数量，获取验证码后提交申请
 */
public class DeliveryApplyFragment extends BusinessFragment {
    /**
     * Saved by submit so the second request uses the same values even if the spinners or the
     * quantity box change while the code is awaited.
     */
    private String mCommodityID;
    private String mWarehouseID;
    private String mQuantity;

    public DeliveryApplyFragment() {
        // Set before onCreateView runs, so the base class shows the selection text, the quantity
        // box and the submit button.
        mInput = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        showCommodities(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every commodity selection, including the spinner's first automatic one, reloads
                // the warehouse list.
                queryWarehouse(getCommodityID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return mView;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return null;
    }

    @Override
    protected void submit() {
        mCommodityID = getCommodityID();
        mWarehouseID = getWarehouseID();
        mQuantity = mEdtQty.getText().toString().trim();
        if (mCommodityID == null) {
            showMessage(getString(R.string.sm6_no_select_commodity));
        } else if (mWarehouseID == null) {
            showMessage(getString(R.string.sm6_no_select_wareHouse));
        } else if (StrConvertTool.strToLong(mQuantity) <= 0) {
            showMessage("请输入数量");
        } else {
            send(new VerifyCodeApplyReqVO(userID(), sessionID(), mCommodityID, mWarehouseID), 1);
        }
    }

    @Override
    protected void onSuccess(BusinessRepVO repVO) {
        String verifyCode = repVO.getResult().getVerifyCode();
        // A reply with a verify code answers the first request. The application reply carries no
        // code and falls through to the base handling, which shows its message and reloads the
        // list.
        if (verifyCode != null) {
            mTvSelected.setText("验证码：" + verifyCode);
            send(new DeliveryApplyReqVO(userID(), sessionID(), mCommodityID, mWarehouseID, mQuantity, verifyCode), 1);
        } else {
            super.onSuccess(repVO);
        }
    }
}
