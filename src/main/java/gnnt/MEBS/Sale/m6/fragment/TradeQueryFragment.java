/*
 * Builds the trade query screen, listing the user's trades newest first. The tag picks listing or
 * picking trades, using the same tag-to-operate-type mapping as the order query. Every trade is
 * requested in one query, then filtered on operate type and sorted by trade number before display.
 * Commodity names are looked up from the commodity ID, and buy and sell labels come from the
 * withdraw screen's table.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import android.os.Bundle;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.TradeQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 成交查询：标签"TradeQueryFragment_Pending"列出挂牌成交，"TradeQueryFragment_Picking"列出摘牌成交，新的在前
 */
public class TradeQueryFragment extends QueryListFragment<TradeQueryRepVO.M_TradeInfo> {
    public static final String TAG = "TradeQueryFragment";

    /**
     * Compared against each trade's order operate type in isShown.
     */
    private int mOperateType;

    public TradeQueryFragment() {
        super(R.layout.sm6_item_trade, null);
    }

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
        // Shares the tag rule with the order query, so "TradeQueryFragment_Picking" gives PICKING
        // and anything else gives PENDING.
        mOperateType = OrderQueryFragment.getOperateType(getArguments() == null ? null : getArguments().getString("tag"));
        // The title is set before onCreateView, so the titled query list layout is used.
        mTitle = mOperateType == OrderQueryFragment.PICKING ? "摘牌成交" : "挂牌成交";
    }

    //不设上一页的成交号和记录数：取全部成交
    @Override
    protected ReqVO getQueryReqVO() {
        TradeQueryReqVO reqVO = new TradeQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        return reqVO;
    }

    @Override
    protected boolean isShown(TradeQueryRepVO.M_TradeInfo trade) {
        return trade.getOrderOperateType() == mOperateType;
    }

    @Override
    protected void sort(List<TradeQueryRepVO.M_TradeInfo> dataList) {
        // Sorts trade numbers as numbers, descending. For example, "105" comes before "98", though
        // a string comparison would put "98" first.
        Collections.sort(dataList, new Comparator<TradeQueryRepVO.M_TradeInfo>() {
            @Override
            public int compare(TradeQueryRepVO.M_TradeInfo lhs, TradeQueryRepVO.M_TradeInfo rhs) {
                // rhs is compared against lhs, reversing the order.
                return Long.compare(StrConvertTool.strToLong(rhs.getTradeNO()), StrConvertTool.strToLong(lhs.getTradeNO()));
            }
        });
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof TradeQueryRepVO) {
            TradeQueryRepVO tradeQueryRepVO = (TradeQueryRepVO) repVO;
            // A failed or empty reply shows an empty list and the "no data" view.
            showList(tradeQueryRepVO.getResult() != null && isOK(tradeQueryRepVO.getResult().getRetcode(), tradeQueryRepVO.getResult().getRetMessage())
                    && tradeQueryRepVO.getResultList() != null ? tradeQueryRepVO.getResultList().getTradeInfoList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, TradeQueryRepVO.M_TradeInfo trade, int position) {
        // The row shows the name from the commodity table, not a name from the trade record.
        holder.setText(R.id.tv_commodity_name, getFormatResult(CommodityInfoUtil.getCommodityNameByID(trade.getCommodityID()), Format.NONE))
                .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(trade.getCommodityID(), Format.NONE));
        // SparseArray.get returns null for a direction code missing from the table.
        holder.setText(R.id.tv_buy_sell, getFormatResult(WithDrawOrderFragment.BUY_SELL.get(trade.getBuySell()), Format.NONE));
        holder.setText(R.id.tv_price, getFormatResult(trade.getTradePrice(), Format.YUAN));
        holder.setText(R.id.tv_quantity, getFormatResult(trade.getTradeQuantity(), Format.NONE));
        holder.setText(R.id.tv_fee, getFormatResult(trade.getTradeFee(), Format.YUAN));
        holder.setText(R.id.tv_trade_no, getFormatResult(trade.getTradeNO(), Format.NONE));
        holder.setText(R.id.tv_order_no, getFormatResult(trade.getOrderNO(), Format.NONE));
        holder.setText(R.id.tv_time, getFormatResult(trade.getTradeTime(), Format.NONE));
    }
}
