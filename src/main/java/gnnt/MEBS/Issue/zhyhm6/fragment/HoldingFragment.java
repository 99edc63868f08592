/*
 * Shows the user's net holding for each commodity, computed locally from a trade cache kept in
 * MemoryData. Each query asks for trades after the newest cached trade number, Config.PERPAGECOUNT
 * at a time. onReply merges the new trades into the cache, sorts it, and keeps requesting while
 * pages come back full. showTrades then totals buys minus sells for each commodity and lists only
 * positive totals. The detail link opens HoldingDetailFragment for one commodity. The cache list
 * is shared: getQueryReqVO reads its first entry and onReply adds to it.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.Config;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 持仓：成交从最后一个成交号起分页查询（每页Config.PERPAGECOUNT条），存入MemoryData的成交缓存（持仓缓存），
 * 按商品汇总（买入减卖出）显示，点“明细”进入该商品的持仓明细
 */
public class HoldingFragment extends RecordListFragment {
    public static final String TAG = "HoldingFragment";

    private HoldingListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new HoldingListAdapter(getActivity(), R.layout.im6_item_holding);
        return createView(inflater, container, R.layout.im6_fragment_list, R.id.lv_data, mAdapter);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Only these three refresh types reload; any other type leaves the list as it is.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TradeQueryReqVO reqVO = new TradeQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // 缓存按成交号倒序，第一条是最后一个成交号
        List<TradeQueryRepVO.M_TradeInfo> trades = MemoryData.getInstance().getTradeInfoList();
        if (trades.size() > 0) {
            reqVO.setLastTradeID(trades.get(0).getTradeNO());
        }
        // The page size also decides in onReply whether another page is requested.
        reqVO.setRecordCount(Config.PERPAGECOUNT);
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (!(repVO instanceof TradeQueryRepVO)) {
            return;
        }
        TradeQueryRepVO tradeQueryRepVO = (TradeQueryRepVO) repVO;
        if (tradeQueryRepVO.getResult() == null) {
            return;
        }
        List<TradeQueryRepVO.M_TradeInfo> trades = MemoryData.getInstance().getTradeInfoList();
        if (tradeQueryRepVO.getResult().getRetcode() < 0) {
            showMessage(tradeQueryRepVO.getResult().getRetMessage());
        } else if (tradeQueryRepVO.getResultList() != null && tradeQueryRepVO.getResultList().getTradeInfoList() != null) {
            List<TradeQueryRepVO.M_TradeInfo> page = tradeQueryRepVO.getResultList().getTradeInfoList();
            // 只加入比缓存中最后一个成交号新的成交（同一页不会重复加入）
            long lastTradeNO = trades.size() > 0 ? StrConvertTool.strToLong(trades.get(0).getTradeNO()) : 0;
            for (TradeQueryRepVO.M_TradeInfo trade : page) {
                if (StrConvertTool.strToLong(trade.getTradeNO()) > lastTradeNO) {
                    trades.add(trade);
                }
            }
            // Sorting must happen before the next getQueryReqVO, which takes index 0 as the newest
            // trade number.
            Collections.sort(trades);
            // 满页时还有后续成交，接着查下一页
            if (page.size() >= Config.PERPAGECOUNT) {
                updateData(2);
            }
        }
        // This also runs after an error reply, so the cached holdings stay on screen next to the
        // message.
        showTrades(trades);
    }

    protected void showTrades(List<TradeQueryRepVO.M_TradeInfo> trades) {
        // 每个商品的持仓数量：买入加，卖出减
        Map<String, Long> holdings = new LinkedHashMap<>();
        for (TradeQueryRepVO.M_TradeInfo trade : trades) {
            Long quantity = holdings.get(trade.getCommodityID());
            // Only buySell 1 adds; any other value subtracts. Buying 10 and selling 4 gives 6.
            long change = trade.getBuySell() == 1 ? trade.getTradeQuantity() : -trade.getTradeQuantity();
            // LinkedHashMap keeps commodities in the order they first appear in the sorted cache,
            // and rows are shown in that order.
            holdings.put(trade.getCommodityID(), (quantity == null ? 0 : quantity) + change);
        }
        List<Map.Entry<String, Long>> dataList = new ArrayList<>();
        for (Map.Entry<String, Long> holding : holdings.entrySet()) {
            // Commodities that net to zero or below are left out.
            if (holding.getValue() > 0) {
                dataList.add(holding);
            }
        }
        showList(mAdapter, false, null, dataList);
    }

    private class HoldingListAdapter extends CommonAdapter<Map.Entry<String, Long>> {

        public HoldingListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final Map.Entry<String, Long> holding, int position) {
            QueryMainFragment.showCommodity(HoldingFragment.this, this, holder, holding.getKey());
            holder.setText(R.id.tv_holding_qty, getFormatResult(holding.getValue(), Format.NONE));
            holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HoldingDetailFragment fragment = new HoldingDetailFragment();
                    Bundle bundle = new Bundle();
                    // The detail page receives the commodity ID under the key "COMMODITYID".
                    bundle.putString("COMMODITYID", holding.getKey());
                    fragment.setArguments(bundle);
                    QueryMainFragment.push(HoldingFragment.this, fragment);
                }
            });
        }
    }
}
