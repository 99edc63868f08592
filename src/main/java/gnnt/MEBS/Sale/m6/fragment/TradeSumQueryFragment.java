package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import gnnt.MEBS.Sale.m6.vo.requestvo.TradeSumQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeSumQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交汇总：按商品和买卖方向汇总的成交数量、金额、手续费
 */
public class TradeSumQueryFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "TradeSumQueryFragment";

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
        View view = inflater.inflate(R.layout.sm6_fragment_query_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("成交汇总");
        OrderQueryFragment.setBackButton((ImageButton) view.findViewById(R.id.imgBtn_back), this);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new DataListAdapter(getActivity(), R.layout.sm6_item_trade_sum);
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
        TradeSumQueryReqVO reqVO = new TradeSumQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (!(repVO instanceof TradeSumQueryRepVO)) {
            return;
        }
        mLvData.onRefreshComplete();
        TradeSumQueryRepVO queryRepVO = (TradeSumQueryRepVO) repVO;
        List<TradeSumQueryRepVO.M_TradeSumInfo> dataList = new ArrayList<>();
        if (queryRepVO.getResult() != null) {
            if (queryRepVO.getResult().getRetcode() >= 0) {
                if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getTradeSumList() != null) {
                    dataList.addAll(queryRepVO.getResultList().getTradeSumList());
                }
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title),
                        queryRepVO.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
            }
        }
        mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    private class DataListAdapter extends CommonAdapter<TradeSumQueryRepVO.M_TradeSumInfo> {

        public DataListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, TradeSumQueryRepVO.M_TradeSumInfo info, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(info.getCommodityID()), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_buy_sell, getFormatResult(WithDrawOrderFragment.BUY_SELL.get(info.getBuySell()), Format.NONE));
            holder.setText(R.id.tv_quantity, getFormatResult(info.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_amount, getFormatResult(info.getTradeAmount(), Format.YUAN));
            holder.setText(R.id.tv_fee, getFormatResult(info.getTradeFee(), Format.YUAN));
        }
    }
}
