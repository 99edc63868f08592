/*
 * Builds the order query screen by reusing the withdraw order list with withdrawing turned off.
 * The fragment tag picks which orders are shown: the listing orders or the picking orders, matched
 * on each order's operate type. Unlike the withdraw screen, every state is kept, including filled
 * and cancelled orders.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;

import gnnt.MEBS.Sale.m6.vo.responsevo.OrderQueryRepVO;

/**
 * 委托查询：标签"OrderQueryFragment_Pending"列出挂牌委托，"OrderQueryFragment_Picking"列出摘牌委托（按委托的操作类型OPT）
 */
public class OrderQueryFragment extends WithDrawOrderFragment {
    public static final int PENDING = 1;    //操作类型：挂牌
    public static final int PICKING = 2;    //操作类型：摘牌

    /**
     * Set once in onCreate from the tag and compared against each order in isShown.
     */
    private int mOperateType;

    public static OrderQueryFragment newInstance(String tag) {
        OrderQueryFragment fragment = new OrderQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 标签对应的操作类型：以"_Picking"结尾为摘牌，其余为挂牌（委托查询和成交查询共用） */
    public static int getOperateType(String tag) {
        return tag != null && tag.endsWith("_Picking") ? PICKING : PENDING;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle or tag falls back to PENDING. For example,
        // "OrderQueryFragment_Picking" gives 2.
        mOperateType = getOperateType(getArguments() == null ? null : getArguments().getString("tag"));
        mCanWithdraw = false;
        // The title is set here, before onCreateView runs, so getLayoutID picks the query list
        // layout with a title and back button.
        mTitle = mOperateType == PICKING ? "摘牌委托" : "挂牌委托";
    }

    @Override
    protected boolean isShown(OrderQueryRepVO.M_OrderInfo order) {
        // Replaces the withdrawable-only filter, so orders of this type show in any state.
        return order.getOrderOperateType() == mOperateType;
    }
}
