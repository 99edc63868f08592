/*
 * Builds the transfer application form in two steps. Submitting first checks the inputs and
 * queries the fund the transfer needs. When that reply carries a fund, it is shown and confirmed,
 * then the application is sent with the same commodity and quantity. A reply without a fund falls
 * through to the parent's success handling.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransferApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransferFundQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 转让申请：选商品，填写数量，查询所需资金并确认后申请
 */
public class TransferApplyFragment extends BusinessFragment {
    private String mCommodityID;
    /**
     * Kept from the fund query so the application uses the quantity that was priced.
     */
    private String mQuantity;       //查询资金时的数量，确认后按此数量申请

    public TransferApplyFragment() {
        mInput = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Loads the commodity choices once the view exists.
        showCommodities(null);
        return mView;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        // There is no list to query. updateData only stops the pull-down state.
        return null;
    }

    @Override
    protected void submit() {
        // Stored in fields so the confirm dialog later sends these values, even if the inputs
        // change meanwhile.
        mCommodityID = getCommodityID();
        mQuantity = mEdtQty.getText().toString().trim();
        if (mCommodityID == null) {
            showMessage(getString(R.string.sm6_no_select_commodity));
        } else if (StrConvertTool.strToLong(mQuantity) <= 0) {
            showMessage("请输入数量");
        } else {
            send(new TransferFundQueryReqVO(userID(), sessionID(), mCommodityID, mQuantity), 1);
        }
    }

    @Override
    protected void onSuccess(BusinessRepVO repVO) {
        String fund = repVO.getResult().getFund();
        // A fund value marks the fund query reply. Without one, the reply is treated as the
        // application's own result.
        if (fund != null) {
            mTvSelected.setText("转让费用：" + fund);
            confirm("转让费用" + fund + "，确定申请吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(new TransferApplyReqVO(userID(), sessionID(), mCommodityID, mQuantity), 1);
                }
            });
        } else {
            super.onSuccess(repVO);
        }
    }
}
