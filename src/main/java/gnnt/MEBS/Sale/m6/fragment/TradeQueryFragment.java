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
import gnnt.MEBS.Sale.m6.vo.requestvo.TradeQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 成交查询：标签"TradeQueryFragment_Pending"列出挂牌成交，"TradeQueryFragment_Picking"列出摘牌成交，新的在前
 */
public class TradeQueryFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "TradeQueryFragment";

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private TradeListAdapter mAdapter;
    private int mOperateType;

    public static TradeQueryFragment newInstance(String tag) {
        TradeQueryFragment fragment = new TradeQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOperateType = OrderQueryFragment.getOperateType(getArguments() == null ? null : getArguments().getString("tag"));
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_query_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mOperateType == OrderQueryFragment.PICKING ? "摘牌成交" : "挂牌成交");
        OrderQueryFragment.setBackButton((ImageButton) view.findViewById(R.id.imgBtn_back), this);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new TradeListAdapter(getActivity(), R.layout.sm6_item_trade);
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

    //不设上一页的成交号和记录数：取全部成交
    private void updateData(int dialogType) {
        TradeQueryReqVO reqVO = new TradeQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (!(repVO instanceof TradeQueryRepVO)) {
            return;
        }
        mLvData.onRefreshComplete();
        TradeQueryRepVO tradeQueryRepVO = (TradeQueryRepVO) repVO;
        List<TradeQueryRepVO.M_TradeInfo> dataList = new ArrayList<>();
        if (tradeQueryRepVO.getResult() != null) {
            if (tradeQueryRepVO.getResult().getRetcode() >= 0) {
                if (tradeQueryRepVO.getResultList() != null && tradeQueryRepVO.getResultList().getTradeInfoList() != null) {
                    for (TradeQueryRepVO.M_TradeInfo trade : tradeQueryRepVO.getResultList().getTradeInfoList()) {
                        if (trade.getOrderOperateType() == mOperateType) {
                            dataList.add(trade);
                        }
                    }
                }
                Collections.sort(dataList, new Comparator<TradeQueryRepVO.M_TradeInfo>() {
                    @Override
                    public int compare(TradeQueryRepVO.M_TradeInfo lhs, TradeQueryRepVO.M_TradeInfo rhs) {
                        return Long.compare(StrConvertTool.strToLong(rhs.getTradeNO()), StrConvertTool.strToLong(lhs.getTradeNO()));
                    }
                });
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title),
                        tradeQueryRepVO.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
            }
        }
        mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    private class TradeListAdapter extends CommonAdapter<TradeQueryRepVO.M_TradeInfo> {

        public TradeListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, TradeQueryRepVO.M_TradeInfo trade, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(trade.getCommodityID()), Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(trade.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_buy_sell, getFormatResult(WithDrawOrderFragment.BUY_SELL.get(trade.getBuySell()), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(trade.getTradePrice(), Format.YUAN));
            holder.setText(R.id.tv_quantity, getFormatResult(trade.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_fee, getFormatResult(trade.getTradeFee(), Format.YUAN));
            holder.setText(R.id.tv_trade_no, getFormatResult(trade.getTradeNO(), Format.NONE));
            holder.setText(R.id.tv_order_no, getFormatResult(trade.getOrderNO(), Format.NONE));
            holder.setText(R.id.tv_time, getFormatResult(trade.getTradeTime(), Format.NONE));
        }
    }
}
