/*
 * Shows trade records as a list by reusing the screen and query flow of HoldingFragment instead of
 * sending its own request. onCreateView builds the inherited view, sets the title and puts a trade
 * adapter on mLvData. showTrades is overridden, so trade lists handed to it go to that adapter,
 * and convert fills each row from one M_TradeInfo.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;

import java.util.List;

/**
 * 成交查询（从查询菜单压入）：与持仓共用分页查询的成交缓存，逐条显示成交
 */
public class TradeQueryFragment extends HoldingFragment {
    private TradeListAdapter mTradeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        QueryMainFragment.showTitle(this, view, R.string.im6_title_trade_query);
        // The adapter is set only after super.onCreateView returns, so this trade adapter is what
        // mLvData shows rather than whatever the inherited view put there.
        mTradeAdapter = new TradeListAdapter(getActivity(), R.layout.im6_item_trade);
        mLvData.setAdapter(mTradeAdapter);
        return view;
    }

    @Override
    protected void showTrades(List<TradeQueryRepVO.M_TradeInfo> trades) {
        // Passes false and null as the failure flag and message, so trades arriving here are
        // always shown as a successful list and no error text comes from this path.
        showList(mTradeAdapter, false, null, trades);
    }

    private class TradeListAdapter extends CommonAdapter<TradeQueryRepVO.M_TradeInfo> {

        public TradeListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        /**
         * Price and fee are formatted as YUAN, while trade number, quantity and time are formatted
         * as NONE. The numeric buy/sell code is turned into text through the im6_buy_sell array.
         */
        @Override
        public void convert(ViewHolder holder, TradeQueryRepVO.M_TradeInfo trade, int position) {
            QueryMainFragment.showCommodity(TradeQueryFragment.this, this, holder, trade.getCommodityID());
            holder.setText(R.id.tv_buy_sell, QueryMainFragment.getValueByID(TradeQueryFragment.this, R.array.im6_buy_sell, trade.getBuySell()));
            holder.setText(R.id.tv_trade_no, getFormatResult(trade.getTradeNO(), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(trade.getTradePrice(), Format.YUAN));
            holder.setText(R.id.tv_quantity, getFormatResult(trade.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_fee, getFormatResult(trade.getTradeFee(), Format.YUAN));
            holder.setText(R.id.tv_time, getFormatResult(trade.getTradeTime(), Format.NONE));
        }
    }
}
