/*
 * Builds the withdraw screen. It queries all orders, keeps only unfilled and partly filled ones,
 * sorts them, and shows each with a withdraw button. Withdrawing asks for confirmation and sends a
 * cancel. A successful cancel reply re-queries through onDone. It also owns the direction and
 * status label tables that the order and trade screens share. OrderQueryFragment reuses this list
 * with its own filter and with withdrawing turned off.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.OrderCancelReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.OrderQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderCancelRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderQueryRepVO;

import java.util.Collections;
import java.util.List;

/**
 * 撤单：列出可撤的委托（未成交、部分成交），确认后撤单。委托查询（OrderQueryFragment）用同一列表列出所选类型的全部委托
 */
public class WithDrawOrderFragment extends QueryListFragment<OrderQueryRepVO.M_OrderInfo> {
    public static final String TAG = "WithDrawOrderFragment";
    /** 买卖方向 */
    public static final SparseArray<String> BUY_SELL = new SparseArray<>();
    /** 委托状态 */
    public static final SparseArray<String> ORDER_STATUS = new SparseArray<>();

    static {
        // Filled once in the static block, before any row uses the tables.
        BUY_SELL.put(OrderFragment.BUY, "买入");
        BUY_SELL.put(OrderFragment.SELL, "卖出");
        // Codes 1 and 2 are the states isWithdrawable accepts.
        ORDER_STATUS.put(1, "未成交");
        ORDER_STATUS.put(2, "部分成交");
        ORDER_STATUS.put(3, "全部成交");
        ORDER_STATUS.put(4, "部分成交已撤单");
        ORDER_STATUS.put(5, "未成交已撤单");
    }

    /**
     * Subclasses set this to false in onCreate to hide the withdraw button on every row.
     */
    protected boolean mCanWithdraw = true;  //撤单界面可撤单；委托查询不可

    public WithDrawOrderFragment() {
        super(R.layout.sm6_item_order, null);
    }

    /** 列表中显示的委托：撤单界面只显示可撤的 */
    @Override
    protected boolean isShown(OrderQueryRepVO.M_OrderInfo order) {
        return isWithdrawable(order);
    }

    //未成交和部分成交的委托可撤
    static boolean isWithdrawable(OrderQueryRepVO.M_OrderInfo order) {
        // States 1 and 2 qualify, so filled (3) and either cancelled state (4, 5) are excluded.
        return order.getOrderState() == 1 || order.getOrderState() == 2;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        OrderQueryReqVO reqVO = new OrderQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        return reqVO;
    }

    @Override
    protected void sort(List<OrderQueryRepVO.M_OrderInfo> dataList) {
        // Uses the natural ordering of the order records.
        Collections.sort(dataList);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof OrderQueryRepVO) {
            OrderQueryRepVO orderQueryRepVO = (OrderQueryRepVO) repVO;
            // An error or a missing list shows the empty view.
            showList(orderQueryRepVO.getResult() != null && isOK(orderQueryRepVO.getResult().getRetcode(), orderQueryRepVO.getResult().getRetMessage())
                    && orderQueryRepVO.getResultList() != null ? orderQueryRepVO.getResultList().getOrderInfoList() : null);
        } else if (repVO instanceof OrderCancelRepVO && ((OrderCancelRepVO) repVO).getResult() != null) {
            onDone(((OrderCancelRepVO) repVO).getResult().getRetcode(), ((OrderCancelRepVO) repVO).getResult().getRetMessage());
        }
    }

    private void withdraw(final OrderQueryRepVO.M_OrderInfo order) {
        confirm("确定撤销该委托吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderCancelReqVO reqVO = new OrderCancelReqVO();
                reqVO.setUserID(userID());
                reqVO.setSessionID(sessionID());
                // The order number is taken from the record bound when the button was set up.
                reqVO.setOrderNO(order.getOrderNO());
                send(reqVO, 1);
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, final OrderQueryRepVO.M_OrderInfo order, int position) {
        // The name is looked up from the commodity ID.
        holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(order.getCommodityID()), Format.NONE))
                .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(order.getCommodityID(), Format.NONE));
        holder.setText(R.id.tv_buy_sell, getFormatResult(BUY_SELL.get(order.getBuySell()), Format.NONE));
        // A state code outside 1 to 5 has no label, and SparseArray.get returns null for it.
        holder.setText(R.id.tv_status, getFormatResult(ORDER_STATUS.get(order.getOrderState()), Format.NONE));
        holder.setText(R.id.tv_price, getFormatResult(order.getOrderPrice(), Format.YUAN));
        // Quantity and balance use DOUBLE0, unlike the plain NONE format used for the trade
        // quantity.
        holder.setText(R.id.tv_quantity, getFormatResult(order.getOrderQuantity(), Format.DOUBLE0));
        holder.setText(R.id.tv_balance, getFormatResult(order.getBalance(), Format.DOUBLE0));
        holder.setText(R.id.tv_order_no, getFormatResult(order.getOrderNO(), Format.NONE));
        holder.setText(R.id.tv_time, getFormatResult(order.getOrderTime(), Format.NONE));
        View withdraw = holder.getView(R.id.tv_withdraw);
        // Both conditions must hold. For example, a state 2 order in the order query still has no
        // button, because mCanWithdraw is false there.
        withdraw.setVisibility(mCanWithdraw && isWithdrawable(order) ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even while the button is hidden.
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw(order);
            }
        });
    }
}
