package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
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
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.OrderCancelReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.OrderQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderCancelRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 撤单：列出可撤的委托（未成交、部分成交），确认后撤单。委托查询（OrderQueryFragment）用同一列表列出所选类型的全部委托
 */
public class WithDrawOrderFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "WithDrawOrderFragment";
    /** 买卖方向 */
    public static final SparseArray<String> BUY_SELL = new SparseArray<>();
    /** 委托状态 */
    public static final SparseArray<String> ORDER_STATUS = new SparseArray<>();

    static {
        BUY_SELL.put(OrderFragment.BUY, "买入");
        BUY_SELL.put(OrderFragment.SELL, "卖出");
        ORDER_STATUS.put(1, "未成交");
        ORDER_STATUS.put(2, "部分成交");
        ORDER_STATUS.put(3, "全部成交");
        ORDER_STATUS.put(4, "部分成交已撤单");
        ORDER_STATUS.put(5, "未成交已撤单");
    }

    protected PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private OrderListAdapter mAdapter;
    protected boolean mCanWithdraw = true;  //撤单界面可撤单；委托查询不可

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new OrderListAdapter(getActivity(), R.layout.sm6_item_order);
        mLvData.setAdapter(mAdapter);
        return view;
    }

    protected int getLayoutID() {
        return R.layout.sm6_fragment_pick_up_record;
    }

    /** 列表中显示的委托：撤单界面只显示可撤的 */
    protected boolean isShown(OrderQueryRepVO.M_OrderInfo order) {
        return isWithdrawable(order);
    }

    //未成交和部分成交的委托可撤
    static boolean isWithdrawable(OrderQueryRepVO.M_OrderInfo order) {
        return order.getOrderState() == 1 || order.getOrderState() == 2;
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
        OrderQueryReqVO reqVO = new OrderQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof OrderQueryRepVO) {
            mLvData.onRefreshComplete();
            OrderQueryRepVO orderQueryRepVO = (OrderQueryRepVO) repVO;
            List<OrderQueryRepVO.M_OrderInfo> dataList = new ArrayList<>();
            if (orderQueryRepVO.getResult() != null) {
                if (orderQueryRepVO.getResult().getRetcode() >= 0) {
                    if (orderQueryRepVO.getResultList() != null && orderQueryRepVO.getResultList().getOderInfoList() != null) {
                        for (OrderQueryRepVO.M_OrderInfo order : orderQueryRepVO.getResultList().getOderInfoList()) {
                            if (isShown(order)) {
                                dataList.add(order);
                            }
                        }
                    }
                    Collections.sort(dataList);
                } else {
                    showMessage(orderQueryRepVO.getResult().getRetMessage());
                }
            }
            mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            mAdapter.setDataList(dataList);
        } else if (repVO instanceof OrderCancelRepVO) {
            OrderCancelRepVO.OrderCancelResult result = ((OrderCancelRepVO) repVO).getResult();
            if (result != null) {
                showMessage(result.getRetMessage());
                if (result.getRetcode() >= 0) {
                    updateData(0);
                }
            }
        }
    }

    protected void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), "", null, null, -1).show();
    }

    private void withdraw(final OrderQueryRepVO.M_OrderInfo order) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), "确定撤销该委托吗？",
                getString(R.string.sm6_ok), getString(R.string.sm6_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderCancelReqVO reqVO = new OrderCancelReqVO();
                        reqVO.setUserID(MemoryData.getInstance().getUserID());
                        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                        reqVO.setOrderNO(order.getOrderNO());
                        CommunicateTask task = new CommunicateTask(WithDrawOrderFragment.this, reqVO);
                        task.setDialogType(1);
                        MemoryData.getInstance().addTask(task);
                    }
                }, null, -1).show();
    }

    private class OrderListAdapter extends CommonAdapter<OrderQueryRepVO.M_OrderInfo> {

        public OrderListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final OrderQueryRepVO.M_OrderInfo order, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(order.getCommodityID()), Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(order.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_buy_sell, getFormatResult(BUY_SELL.get(order.getBuySell()), Format.NONE));
            holder.setText(R.id.tv_status, getFormatResult(ORDER_STATUS.get(order.getOrderState()), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(order.getOrderPrice(), Format.YUAN));
            holder.setText(R.id.tv_quantity, getFormatResult(order.getOrderQuantity(), Format.DOUBLE0));
            holder.setText(R.id.tv_balance, getFormatResult(order.getBalance(), Format.DOUBLE0));
            holder.setText(R.id.tv_order_no, getFormatResult(order.getOrderNO(), Format.NONE));
            holder.setText(R.id.tv_time, getFormatResult(order.getOrderTime(), Format.NONE));
            View withdraw = holder.getView(R.id.tv_withdraw);
            withdraw.setVisibility(mCanWithdraw && isWithdrawable(order) ? View.VISIBLE : View.GONE);
            withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withdraw(order);
                }
            });
        }
    }
}
