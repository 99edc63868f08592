/*
 * Lets the user pick a repurchasable hold from a spinner, see its details and submit a repurchase
 * trade application for it. When data is initialized, the fragment sends a hold query. The reply
 * rebuilds the spinner with a leading placeholder followed by each hold number, so spinner
 * position n maps to mHoldList index n - 1. Selecting an item fills the five detail views, reset
 * returns to the placeholder, and submit sends the chosen hold number. Both requests are
 * CommunicateTasks queued on MemoryData, and both replies reach onReceiveRepVO, which tells them
 * apart by response type.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.requestvo.RepurchaseHoldQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.RepurchaseTradeApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseHoldQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseTradeApplyRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseTradeFragment extends BaseFragment
        implements OnReceiveRepVOListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    public static final String TAG = RepurchaseTradeFragment.class.getSimpleName();
    private Spinner mSpinnerOrder;
    private TextView mTvCommodityID, mTvCommodityName,
            mTvPrice, mTvQuantity, mTvBuyTime;

    private ArrayAdapter<String> mOrderAdapter;
    /**
     * Holds from the last successful hold query, in spinner order after the placeholder; null
     * before that reply arrives or when it carried no result list.
     */
    private ArrayList<RepurchaseHoldQueryRepVO.RepurchaseHoldQueryRec> mHoldList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for replies, so both the hold query and the apply reply reach
        // onReceiveRepVO below.
        setOnReceiveRepVOListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sm6_fragment_repurchase_trade, container, false);
        mSpinnerOrder = rootView.findViewById(R.id.spn_order_no);
        mTvCommodityID = rootView.findViewById(R.id.tv_commodity_id);
        mTvCommodityName = rootView.findViewById(R.id.tv_commodity_name);
        mTvPrice = rootView.findViewById(R.id.tv_price);
        mTvQuantity = rootView.findViewById(R.id.tv_quantity);
        mTvBuyTime = rootView.findViewById(R.id.tv_buy_time);
        mSpinnerOrder.setOnItemSelectedListener(this);
        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the spinner with holds each time the base class runs initData.
        queryRepurchaseHold();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder, and a negative position means nothing is selected, so the
        // detail fields show dashes; otherwise the hold is read one index lower, e.g. position 3
        // reads mHoldList.get(2).
        if (position <= 0) {
            mTvCommodityID.setText("--");
            mTvCommodityName.setText("--");
            mTvPrice.setText("--");
            mTvQuantity.setText("--");
            mTvBuyTime.setText("--");
        } else {
            RepurchaseHoldQueryRepVO.RepurchaseHoldQueryRec holdInfo = mHoldList.get(position - 1);
            mTvCommodityID.setText(holdInfo.getCommodityID());
            mTvCommodityName.setText(holdInfo.getCommodityName());
            mTvPrice.setText(holdInfo.getRepurchasePrice());
            mTvQuantity.setText(holdInfo.getQuantity());
            mTvBuyTime.setText(holdInfo.getHoldTime());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset) {
            // Only done once the spinner has items; landing on the placeholder makes
            // onItemSelected show dashes again.
            if (mSpinnerOrder.getCount() > 0) {
                mSpinnerOrder.setSelection(0);
            }
        } else if (id == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * 获取可回购持仓列表
     */
    private void queryRepurchaseHold() {
        RepurchaseHoldQueryReqVO reqVO = new RepurchaseHoldQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        // Concatenating with an empty string turns the session ID into the text the request
        // expects.
        reqVO.setSessionID(MemoryData.getInstance().getSessionID() + "");
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(1);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * 出售商品
     */
    private void submit() {
        // Nothing can be submitted while the placeholder is selected, so a dialog asks the user to
        // choose a hold number instead.
        if (mSpinnerOrder.getSelectedItemPosition() <= 0) {
            DialogTool.createMessageDialog(getContext(),
                    getString(R.string.sm6_confirm_dialog_title),
                    "请选择存货单号",
                    "确定", null, -1)
                    .show();
        } else {
            // Uses the same position-minus-one mapping as onItemSelected; only the hold number
            // goes into the request.
            String holdNO = mHoldList.get(mSpinnerOrder.getSelectedItemPosition() - 1).getHoldNO();
            RepurchaseTradeApplyReqVO reqVO = new RepurchaseTradeApplyReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID() + "");
            reqVO.setHoldNO(holdNO);
            CommunicateTask task = new CommunicateTask(this, reqVO);
            task.setDialogType(1);
            MemoryData.getInstance().addTask(task);
        }
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof RepurchaseHoldQueryRepVO) {
            RepurchaseHoldQueryRepVO repurchaseHoldQueryRepVO = (RepurchaseHoldQueryRepVO) repVO;
            // A non-negative return code counts as success; a negative code shows the server
            // message and leaves the spinner as it was.
            if (repurchaseHoldQueryRepVO.getResult().getRetCode() >= 0) {
                // No RESULTLIST means no holds left.
                mHoldList = repurchaseHoldQueryRepVO.getResultList() != null ? repurchaseHoldQueryRepVO.getResultList().getRecList() : null;
                // The items are rebuilt from scratch with the placeholder first, keeping spinner
                // positions one ahead of mHoldList indexes; with no holds the spinner contains
                // only the placeholder.
                List<String> itemList = new ArrayList<>();
                itemList.add("请选择");
                if (mHoldList != null) {
                    for (RepurchaseHoldQueryRepVO.RepurchaseHoldQueryRec holdInfo : mHoldList) {
                        itemList.add(holdInfo.getHoldNO());
                    }
                }
                // A new adapter replaces the old one, so items from earlier queries are dropped.
                mOrderAdapter = new ArrayAdapter<>(getContext(), R.layout.sm6_item_actv, itemList);
                mOrderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinnerOrder.setAdapter(mOrderAdapter);
            } else {
                DialogTool.createMessageDialog(getContext(),
                        getString(R.string.sm6_confirm_dialog_title),
                        repurchaseHoldQueryRepVO.getResult().getMessage(),
                        "确定", null, -1)
                        .show();
            }
        } else if (repVO instanceof RepurchaseTradeApplyRepVO) {
            RepurchaseTradeApplyRepVO repurchaseTradeApplyRepVO = (RepurchaseTradeApplyRepVO) repVO;
            if (repurchaseTradeApplyRepVO.getResult().getRetCode() >= 0) {
                DialogTool.createMessageDialog(getContext(),
                        getString(R.string.sm6_confirm_dialog_title),
                        "出售订单申请成功",
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The hold list is re-queried only when the user presses the
                                // success dialog's button, so the submitted hold stays listed
                                // until then.
                                queryRepurchaseHold();
                            }
                        }, -1)
                        .show();
                // Returns to the placeholder at once, so a second tap on submit hits the
                // placeholder check instead of sending the same hold again.
                mSpinnerOrder.setSelection(0);
            } else {
                // A failed application keeps the current selection, so the user can retry after
                // reading the message.
                DialogTool.createMessageDialog(getContext(),
                        getString(R.string.sm6_confirm_dialog_title),
                        repurchaseTradeApplyRepVO.getResult().getMessage(),
                        "确定", null, -1)
                        .show();
            }
        }
    }
}
