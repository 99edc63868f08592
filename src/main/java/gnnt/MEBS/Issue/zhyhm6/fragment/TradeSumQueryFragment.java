package gnnt.MEBS.Issue.zhyhm6.fragment;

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
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TradeSumQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeSumQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交统计（从查询菜单压入）：每个商品每个方向的成交数量、金额、手续费
 */
public class TradeSumQueryFragment extends BaseFragment {
    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private TradeSumListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_list, container, false);
        QueryMainFragment.showTitle(this, view, R.string.im6_title_trade_sum);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new TradeSumListAdapter(getActivity(), R.layout.im6_item_trade_sum);
        mLvData.setAdapter(mAdapter);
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
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        TradeSumQueryReqVO reqVO = new TradeSumQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (!(repVO instanceof TradeSumQueryRepVO)) {
                return;
            }
            mLvData.onRefreshComplete();
            TradeSumQueryRepVO tradeSumQueryRepVO = (TradeSumQueryRepVO) repVO;
            List<TradeSumQueryRepVO.M_TradeSumInfo> dataList = new ArrayList<>();
            if (tradeSumQueryRepVO.getResult() != null && tradeSumQueryRepVO.getResult().getRetcode() < 0) {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), tradeSumQueryRepVO.getResult().getRetMessage(),
                        getString(R.string.im6_ok), "", null, null, -1).show();
            } else if (tradeSumQueryRepVO.getResultList() != null && tradeSumQueryRepVO.getResultList().getTradeSumList() != null) {
                dataList.addAll(tradeSumQueryRepVO.getResultList().getTradeSumList());
            }
            mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            mAdapter.setDataList(dataList);
        }
    };

    private class TradeSumListAdapter extends CommonAdapter<TradeSumQueryRepVO.M_TradeSumInfo> {

        public TradeSumListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, TradeSumQueryRepVO.M_TradeSumInfo sum, int position) {
            String commodityName = CommodityInfoUtil.getCommodityNameByID(sum.getCommodityID());
            holder.setText(R.id.tv_commodity_name, getFormatResult(commodityName == null ? sum.getCommodityID() : commodityName, Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(sum.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_buy_sell, QueryMainFragment.getValueByID(TradeSumQueryFragment.this, R.array.im6_buy_sell, sum.getBuySell()));
            holder.setText(R.id.tv_quantity, getFormatResult(sum.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_amount, getFormatResult(sum.getTradeAmount(), Format.YUAN));
            holder.setText(R.id.tv_fee, getFormatResult(sum.getTradeFee(), Format.YUAN));
        }
    }
}
