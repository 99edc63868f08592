package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TransQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 持仓转商城记录（新的在前）
 */
public class HoldToStoreRecordFragment extends BaseFragment {
    public static final String TAG = "HoldToStoreRecordFragment";

    private PullToRefreshListView mLvTransInfo;
    private LinearLayout mLlEmpty;
    private TransInfoListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);
        mLvTransInfo = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        mLvTransInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvTransInfo.onRefreshComplete();
                    return;
                }
                updateData(2);
            }
        });

        mAdapter = new TransInfoListAdapter(getActivity(), R.layout.sm6_item_trans_query);
        mLvTransInfo.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    private void updateData(int dialogType) {
        TransQueryReqVO reqVO = new TransQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW
                || refreshDataType == ERefreshDataType.TRANS_DATA_CHANGE) {
            updateData(0);
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof TransQueryRepVO) {
                mLvTransInfo.onRefreshComplete();
                List<TransQueryRepVO.TransInfo> dataList = new ArrayList<>();
                TransQueryRepVO queryRepVO = (TransQueryRepVO) repVO;
                if (queryRepVO.getResult() != null) {
                    if (queryRepVO.getResult().getRetcode() >= 0) {
                        if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getTransInfoList() != null) {
                            dataList.addAll(queryRepVO.getResultList().getTransInfoList());
                            //按申请ID倒序排
                            Collections.sort(dataList, new Comparator<TransQueryRepVO.TransInfo>() {
                                @Override
                                public int compare(TransQueryRepVO.TransInfo lhs, TransQueryRepVO.TransInfo rhs) {
                                    return Long.compare(StrConvertTool.strToLong(rhs.getTransApplyID()), StrConvertTool.strToLong(lhs.getTransApplyID()));
                                }
                            });
                        }
                    } else {
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), queryRepVO.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
                    }
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            }
        }
    };

    private class TransInfoListAdapter extends CommonAdapter<TransQueryRepVO.TransInfo> {
        public TransInfoListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, TransQueryRepVO.TransInfo info, int position) {
            LinearLayout llOtherInfo = holder.getView(R.id.ll_other_info);
            ImageView imgPrompt = holder.getView(R.id.iv_prompt);
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_warehouse_id, getFormatResult(info.getWarehouseID(), Format.NONE));
            holder.setText(R.id.tv_warehouse_name, getFormatResult(info.getWarehouseName(), Format.NONE)).setToastWhenTooLong(R.id.tv_warehouse_name, getActivity());
            holder.setText(R.id.tv_apply_js, getFormatResult(info.getTransJS(), Format.INTEGER));
            holder.setText(R.id.tv_apply_qty, getFormatResult(info.getTransQTY(), Format.INTEGER));
            holder.setText(R.id.tv_unit, getFormatResult(info.getUnit(), Format.NONE));
            holder.setText(R.id.tv_status, getFormatResult(CommodityInfoUtil.getValueByID(CommodityInfoUtil.INTEGRAL_APPLY_STATUS, info.getStatus()), Format.NONE));
            holder.setText(R.id.tv_apply_id, getFormatResult(info.getTransApplyID(), Format.NONE));
            holder.setText(R.id.tv_close_price, getFormatResult(info.getClosePrice(), Format.DOUBLE2));
            holder.setText(R.id.tv_frozen_fee, getFormatResult(info.getFrozenTransFee(), Format.DOUBLE2));
            holder.setText(R.id.tv_deliver_fee, getFormatResult(info.getDeliveryFee(), Format.DOUBLE2));
            holder.setText(R.id.tv_apply_time, getFormatResult(info.getCreateTime(), Format.NONE));
            holder.setText(R.id.tv_update_time, getFormatResult(info.getUpdateTime(), Format.NONE));
        }
    }
}
