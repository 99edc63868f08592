/*
 * Lists orders for withdrawal, fetching only orders changed since the last saved update time and
 * merging them into the shared order list held by MemoryData. getQueryReqVO builds the incremental
 * query, onReply merges the changes, advances the update time and filters the merged list, and the
 * adapter shows each row with a withdraw action. A withdraw goes through a confirm prompt; a
 * successful cancel marks order data as changed in MemoryData. With mCanWithdraw false, every
 * cached order is shown without the action.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.OrderCancelReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.OrderQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderCancelRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderQueryRepVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 撤单：委托从上次更新时间起增量查询，合并进MemoryData的委托缓存；列出可撤的委托（未成交、部分成交）
 */
public class WithDrawOrderFragment extends RecordListFragment {
    public static final String TAG = "WithDrawOrderFragment";

    private OrderListAdapter mAdapter;
    /**
     * Controls both the list filter in onReply and whether each row shows the withdraw action.
     */
    protected boolean mCanWithdraw = true;  //撤单界面：只列可撤的委托并可撤单；委托查询：列出全部

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new OrderListAdapter(getActivity(), R.layout.im6_item_order);
        return createView(inflater, container, R.layout.im6_fragment_list, R.id.lv_data, mAdapter);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Re-queries for all four ERefreshDataType values; only a null value does nothing.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.ORDER_DATA_CHANGE || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    @Override
    protected ReqVO getQueryReqVO() {
        OrderQueryReqVO reqVO = new OrderQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // 只取上次更新后变化的委托
        reqVO.setUpdateTime(MemoryData.getInstance().getOrderLastUpdateTime());
        return reqVO;
    }

    /**
     * 合并增量委托：单号相同的替换，其余追加，再按单号倒序
     */
    static void mergeOrders(List<OrderQueryRepVO.M_OrderInfo> newOrders, List<OrderQueryRepVO.M_OrderInfo> orders) {
        // For each incoming order, a linear search finds a cached order with the same order
        // number. Example: cache [A1, A2] and new [A2', A3] gives [A1, A2', A3] before sorting.
        // TextUtils.equals also matches two null order numbers.
        for (OrderQueryRepVO.M_OrderInfo newOrder : newOrders) {
            int i = 0;
            while (i < orders.size() && !TextUtils.equals(orders.get(i).getOrderNO(), newOrder.getOrderNO())) {
                i++;
            }
            if (i < orders.size()) {
                orders.set(i, newOrder);
            } else {
                orders.add(newOrder);
            }
        }
        // Sorts by the element type's own Comparable ordering, after every insert and replace.
        Collections.sort(orders);
    }

    //未成交和部分成交的委托可撤
    static boolean isWithdrawable(OrderQueryRepVO.M_OrderInfo order) {
        // Order states 1 and 2 are withdrawable; all other states are not.
        return order.getOrderState() == 1 || order.getOrderState() == 2;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof OrderQueryRepVO) {
            OrderQueryRepVO orderQueryRepVO = (OrderQueryRepVO) repVO;
            // A reply with no result leaves the cache and the list untouched.
            if (orderQueryRepVO.getResult() == null) {
                return;
            }
            List<OrderQueryRepVO.M_OrderInfo> orders = MemoryData.getInstance().getOrderInfoList();
            // On failure the message is shown, but the list below is still rebuilt from the cached
            // orders.
            if (orderQueryRepVO.getResult().getRetcode() < 0) {
                showMessage(orderQueryRepVO.getResult().getRetMessage());
            } else if (orderQueryRepVO.getResultList() != null && orderQueryRepVO.getResultList().getOrderInfoList() != null
                    && orderQueryRepVO.getResultList().getOrderInfoList().size() > 0) {
                mergeOrders(orderQueryRepVO.getResultList().getOrderInfoList(), orders);
                // The update time moves forward only when the reply carried at least one order, so
                // an empty reply keeps the old time for the next query.
                MemoryData.getInstance().setOrderLastUpdateTime(orderQueryRepVO.getResult().getUpdateTime());
            }
            // Builds a new filtered list, so the cache itself keeps withdrawn and filled orders
            // too.
            List<OrderQueryRepVO.M_OrderInfo> dataList = new ArrayList<>();
            for (OrderQueryRepVO.M_OrderInfo order : orders) {
                if (!mCanWithdraw || isWithdrawable(order)) {
                    dataList.add(order);
                }
            }
            showList(mAdapter, false, null, dataList);
        } else if (repVO instanceof OrderCancelRepVO) {
            // The cancel message is shown on both success and failure; only a non-negative retcode
            // marks order data as changed.
            OrderCancelRepVO.OrderCancelResult result = ((OrderCancelRepVO) repVO).getResult();
            if (result != null) {
                showMessage(result.getRetMessage());
                if (result.getRetcode() >= 0) {
                    // 委托数据已变化（刷新本界面，委托界面再显示时重新查询最大可委托数量）
                    MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.ORDER_DATA_CHANGE);
                }
            }
        }
    }

    private class OrderListAdapter extends CommonAdapter<OrderQueryRepVO.M_OrderInfo> {

        public OrderListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final OrderQueryRepVO.M_OrderInfo order, int position) {
            // Row fields are formatted as text; buy/sell and order state are looked up in string
            // arrays by their numeric codes.
            QueryMainFragment.showCommodity(WithDrawOrderFragment.this, this, holder, order.getCommodityID());
            holder.setText(R.id.tv_buy_sell, QueryMainFragment.getValueByID(WithDrawOrderFragment.this, R.array.im6_buy_sell, order.getBuySell()));
            holder.setText(R.id.tv_status, QueryMainFragment.getValueByID(WithDrawOrderFragment.this, R.array.im6_order_status, order.getOrderState()));
            holder.setText(R.id.tv_price, getFormatResult(order.getOrderPrice(), Format.YUAN));
            holder.setText(R.id.tv_quantity, getFormatResult(order.getOrderQuantity(), Format.NONE));
            holder.setText(R.id.tv_order_no, getFormatResult(order.getOrderNO(), Format.NONE));
            holder.setText(R.id.tv_balance, getFormatResult(order.getBalance(), Format.NONE));
            holder.setText(R.id.tv_time, getFormatResult(order.getOrderTime(), Format.NONE));
            View withdraw = holder.getView(R.id.tv_withdraw);
            // Rows are reused, so visibility and the click listener are both reset on every bind.
            withdraw.setVisibility(mCanWithdraw && isWithdrawable(order) ? View.VISIBLE : View.GONE);
            withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel request is built at click time with the current user and session
                    // and the row's order number, then sent only after confirmation.
                    OrderCancelReqVO reqVO = new OrderCancelReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setOrderNO(order.getOrderNO());
                    confirm(getString(R.string.im6_withdraw_confirm), reqVO);
                }
            });
        }
    }
}
