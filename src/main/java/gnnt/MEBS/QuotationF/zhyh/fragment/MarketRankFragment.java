/*
 * Builds a list of quote markets from QuotationManager's start info, one row "name(hqMarketID)"
 * for each market whose trade type passes MultiQuoteFragment.isQuoteTradeType. The list is filled
 * once in onCreateView and is not refreshed on resume, so start info loaded later only appears
 * after the view is recreated.
 */
package gnnt.MEBS.QuotationF.zhyh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌榜: the quote markets of the start info. No price changes exist in the code to rank.
 */
public class MarketRankFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_fragment_list, container, false);
        ((TextView) view.findViewById(R.id.hq_tv_title)).setText("涨跌榜");
        TextView tvEmpty = (TextView) view.findViewById(R.id.hq_tv_empty);
        tvEmpty.setText(R.string.hq_no_market);
        ListView lvMarket = (ListView) view.findViewById(R.id.hq_lv_list);
        lvMarket.setEmptyView(tvEmpty);

        List<String> rows = new ArrayList<>();
        QuotationStartInfoVO startInfoVO = QuotationManager.getInstance().getQuotationStartInfo();
        // With no start info or no market list, rows stays empty and the no-market text shows as
        // the empty view.
        if (null != startInfoVO && null != startInfoVO.getMarketList()) {
            for (QuotationStartInfoVO.FrameMarketInfo marketInfo : startInfoVO.getMarketList()) {
                if (MultiQuoteFragment.isQuoteTradeType(startInfoVO, marketInfo.tradeType)) {
                    // Example: a market named A with hqMarketID 5 gives the row "A(5)".
                    rows.add(marketInfo.marketName + "(" + marketInfo.hqMarketID + ")");
                }
            }
        }
        lvMarket.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
