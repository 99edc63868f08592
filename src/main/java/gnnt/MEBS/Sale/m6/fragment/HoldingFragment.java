package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.HoldingQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.HoldingQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓：交易商按商品汇总的持仓（持有数量、挂牌卖出冻结的数量、均价）
 */
public class HoldingFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "HoldingFragment";

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private DataListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new DataListAdapter(getActivity(), R.layout.sm6_item_holding);
        mLvData.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        HoldingQueryReqVO reqVO = new HoldingQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (!(repVO instanceof HoldingQueryRepVO)) {
            return;
        }
        mLvData.onRefreshComplete();
        HoldingQueryRepVO queryRepVO = (HoldingQueryRepVO) repVO;
        List<HoldingQueryRepVO.M_HoldingInfo> dataList = new ArrayList<>();
        if (queryRepVO.getResult() != null) {
            if (queryRepVO.getResult().getRetcode() >= 0) {
                if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getHoldingInfoList() != null) {
                    dataList.addAll(queryRepVO.getResultList().getHoldingInfoList());
                }
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title),
                        queryRepVO.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
            }
        }
        mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    private class DataListAdapter extends CommonAdapter<HoldingQueryRepVO.M_HoldingInfo> {

        public DataListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, HoldingQueryRepVO.M_HoldingInfo info, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_holding_qty, getFormatResult(info.getHoldingQTY(), Format.NONE));
            holder.setText(R.id.tv_frozen_qty, getFormatResult(info.getFrozenQTY(), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(info.getAvgPrice(), Format.YUAN));
        }
    }
}
