/*
 * Runs a two-step transfer application. The user picks a commodity in SearchCommodityActivity and
 * types a quantity. The submit button sends a fund query, and a successful fund reply shows the
 * fund and builds the apply request, which goes to confirm with the fund in its prompt. Both
 * replies arrive in onReceiveRepVOListener, which branches on the reply type. mCommodityID and
 * mQuantity are shared by the button, the listener and onActivityResult.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.activity.SearchCommodityActivity;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferFundQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferFundQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 转让申请：选商品、输入数量，先查询所需资金，确认后提交申请
 */
public class TransferApplyFragment extends BaseFragment {
    public static final String TAG = "TransferApplyFragment";
    /**
     * This is the request code handed to startForResult; onActivityResult acts only on results
     * that come back with this code.
     */
    private static final int REQUEST = 4;

    private TextView mTvCommodity;
    private EditText mEdtQuantity;
    private TextView mTvFund;

    /**
     * Stays null until a commodity is picked, and while it is empty the submit button refuses to
     * send the fund query.
     */
    private String mCommodityID;
    private String mQuantity;       //查询资金时的数量，确认后按此数量申请

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_transfer_apply, container, false);
        mTvCommodity = (TextView) view.findViewById(R.id.tv_commodity);
        mEdtQuantity = (EditText) view.findViewById(R.id.edt_quantity);
        mTvFund = (TextView) view.findViewById(R.id.tv_fund);
        mTvCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCommodityActivity.startForResult(getActivity(), false, TAG, REQUEST);
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is captured at submit time, so the later apply request uses exactly
                // the quantity whose fund was queried, even if the field is edited before the
                // reply.
                mQuantity = mEdtQuantity.getText().toString().trim();
                if (TextUtils.isEmpty(mCommodityID)) {
                    showMessage(getString(R.string.im6_choose_commodity));
                } else if (StrConvertTool.strToLong(mQuantity) <= 0) {
                    showMessage(getString(R.string.im6_input_quantity));
                } else {
                    TransferFundQueryReqVO reqVO = new TransferFundQueryReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setCommodityID(mCommodityID);
                    reqVO.setTransferQTY(mQuantity);
                    send(reqVO, 1);
                }
            }
        });
        // Registers the listener below, which handles the replies to both the fund query and the
        // confirmed apply request.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof TransferFundQueryRepVO) {
                TransferFundQueryRepVO.TransferFundQueryResult result = ((TransferFundQueryRepVO) repVO).getResult();
                // Only a non-null result with retcode >= 0 moves on to the apply step. A negative
                // retcode shows the server message, and a null result is dropped without any
                // feedback.
                if (result != null && result.getRetcode() >= 0) {
                    // The fund is formatted once with fmtDouble2, and the same string is used for
                    // the label and the confirmation prompt so that the two always match.
                    String fund = StrConvertTool.fmtDouble2(result.getFund());
                    mTvFund.setText(getString(R.string.im6_transfer_fund) + " " + fund);
                    TransferApplyReqVO reqVO = new TransferApplyReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setCommodityID(mCommodityID);
                    reqVO.setTransferQTY(mQuantity);
                    // The apply request is not sent here; it is passed to confirm with the queried
                    // fund filled into the im6_transfer_confirm text.
                    confirm(getString(R.string.im6_transfer_confirm, fund), reqVO);
                } else if (result != null) {
                    showMessage(result.getRetMessage());
                }
            } else if (repVO instanceof TransferApplyRepVO) {
                TransferApplyRepVO.TransferApplyResult result = ((TransferApplyRepVO) repVO).getResult();
                // The server message is shown on both success and failure. Only a non-negative
                // retcode clears the quantity field, and the chosen commodity stays selected for
                // another application.
                if (result != null) {
                    showMessage(result.getRetMessage());
                    if (result.getRetcode() >= 0) {
                        mEdtQuantity.setText("");
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, non-OK results and results without a COMMODITYID extra are ignored,
        // so the earlier selection is kept.
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("COMMODITYID"))) {
            mCommodityID = data.getStringExtra("COMMODITYID");
            String name = CommodityInfoUtil.getCommodityNameByID(mCommodityID);
            // When no name is known the bare ID is shown; otherwise the name is shown, then a
            // space, then the ID.
            mTvCommodity.setText(name == null ? mCommodityID : name + " " + mCommodityID);
        }
        // super runs after the local handling, so the base class still receives every result,
        // including those handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
