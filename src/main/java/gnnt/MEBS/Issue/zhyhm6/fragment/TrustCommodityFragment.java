package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustCommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustCommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseMaxQtyQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 信托产品认购：选择产品，查询最大可认购数量后认购
 */
public class TrustCommodityFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private TextView mTvSelected;
    private TextView mTvMaxQty;
    private EditText mEdtQty;
    private CommonAdapter<TrustCommodityQueryRepVO.M_TrustCommodityInfo> mAdapter;
    private TrustCommodityQueryRepVO.M_TrustCommodityInfo mSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_purchase, container, false);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mTvSelected = (TextView) view.findViewById(R.id.tv_selected);
        mTvMaxQty = (TextView) view.findViewById(R.id.tv_max_qty);
        mEdtQty = (EditText) view.findViewById(R.id.edt_qty);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new CommonAdapter<TrustCommodityQueryRepVO.M_TrustCommodityInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final TrustCommodityQueryRepVO.M_TrustCommodityInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty_range, getFormatResult(info.getMinQuantity(), Format.INTEGER), getFormatResult(info.getMaxQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_action, getString(R.string.im6_choose));
                holder.getView(R.id.tv_action).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(info);
                    }
                });
            }
        };
        mLvCommodity.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        TrustCommodityQueryReqVO reqVO = new TrustCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        send(reqVO, dialogType);
    }

    //选择发行商品后查询最大可申购数量
    private void select(TrustCommodityQueryRepVO.M_TrustCommodityInfo info) {
        mSelected = info;
        mTvSelected.setText(getString(R.string.im6_selected, info.getCommodityName() + " " + info.getTrustPlanID()));
        mTvMaxQty.setText("");
        TrustPurchaseMaxQtyQueryReqVO reqVO = new TrustPurchaseMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setTrustPlanID(info.getTrustPlanID());
        send(reqVO, 0);
    }

    private void submit() {
        if (mSelected == null) {
            showMessage(getString(R.string.im6_select_first));
        } else if (TextUtils.isEmpty(mEdtQty.getText())) {
            showMessage(getString(R.string.im6_input_qty));
        } else {
            TrustPurchaseReqVO reqVO = new TrustPurchaseReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO.setTrustPlanID(mSelected.getTrustPlanID());
            reqVO.setCommodityID(mSelected.getCommodityID());
            reqVO.setPurchaseQTY(mEdtQty.getText().toString());
            send(reqVO, 1);
        }
    }

    private void send(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvCommodity.onRefreshComplete();
            if (repVO instanceof TrustCommodityQueryRepVO) {
                TrustCommodityQueryRepVO queryRepVO = (TrustCommodityQueryRepVO) repVO;
                List<TrustCommodityQueryRepVO.M_TrustCommodityInfo> dataList = new ArrayList<>();
                if (queryRepVO.getResult() != null) {
                    if (queryRepVO.getResult().getRetcode() >= 0) {
                        if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getTrustCommodityList() != null) {
                            dataList.addAll(queryRepVO.getResultList().getTrustCommodityList());
                        }
                    } else {
                        showMessage(queryRepVO.getResult().getRetMessage());
                    }
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            } else if (repVO instanceof TrustPurchaseMaxQtyQueryRepVO) {
                TrustPurchaseMaxQtyQueryRepVO maxRepVO = (TrustPurchaseMaxQtyQueryRepVO) repVO;
                if (maxRepVO.getResult() != null) {
                    if (maxRepVO.getResult().getRetcode() >= 0) {
                        mTvMaxQty.setText(getString(R.string.im6_max_qty, String.valueOf(maxRepVO.getResult().getMaxQuantity())));
                    } else {
                        showMessage(maxRepVO.getResult().getRetMessage());
                    }
                }
            } else if (repVO instanceof TrustPurchaseRepVO) {
                TrustPurchaseRepVO purchaseRepVO = (TrustPurchaseRepVO) repVO;
                if (purchaseRepVO.getResult() != null) {
                    showMessage(purchaseRepVO.getResult().getRetMessage());
                    // 认购成功后刷新最大可认购数量
                    if (purchaseRepVO.getResult().getRetcode() >= 0) {
                        mEdtQty.setText("");
                        select(mSelected);
                    }
                }
            }
        }
    };
}
