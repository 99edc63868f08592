/*
 * First quote page: lists the quote markets from QuotationManager's start info, each with the
 * commodity codes the manager reports for it, under a line showing the saved refresh and
 * colour-style settings. needRefreshMarket rebuilds all of this. It runs on resume, when the
 * fragment is shown again, and when UserQuoteFragment calls it, and it does nothing until
 * onCreateView has found the views. MarketRankFragment uses isQuoteTradeType to pick the same
 * markets.
 */
package gnnt.MEBS.QuotationF.zhyh.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.R;
import gnnt.MEBS.QuotationF.zhyh.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情第一页: the quote markets of the start info, each with its permitted commodity codes, and
 * the quote settings. No quote protocol exists in the code, so no prices are shown.
 */
public class MultiQuoteFragment extends BaseFragment {

    private TextView mTvInfo;
    private TextView mTvEmpty;
    private ListView mLvMarket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_fragment_list, container, false);
        ((TextView) view.findViewById(R.id.hq_tv_title)).setText("行情");
        mTvInfo = (TextView) view.findViewById(R.id.hq_tv_info);
        mTvEmpty = (TextView) view.findViewById(R.id.hq_tv_empty);
        mLvMarket = (ListView) view.findViewById(R.id.hq_lv_list);
        mLvMarket.setEmptyView(mTvEmpty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up settings and start info that changed while the page
        // was paused.
        needRefreshMarket();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again does not call onResume, so being shown also triggers the
        // reload.
        if (!hidden) {
            needRefreshMarket();
        }
    }

    /**
     * 重新读取行情设置和市场数据并重绘
     */
    public void needRefreshMarket() {
        // The views are only set in onCreateView; a call made before that, or with no view,
        // returns without touching anything.
        if (null == mLvMarket) {
            return;
        }
        SharedPreferenceUtils utils = new SharedPreferenceUtils(mContext);
        // Example: a stored interval of 3000 and style 0 show "刷新：3秒  风格：白色风格".
        mTvInfo.setText("刷新：" + utils.getAskDataForTimeSpaceName() + "  风格：" + utils.getColorStyleName());

        QuotationManager manager = QuotationManager.getInstance();
        QuotationStartInfoVO startInfoVO = manager.getQuotationStartInfo();
        List<String> rows = new ArrayList<>();
        if (null != startInfoVO && null != startInfoVO.getMarketList()) {
            for (QuotationStartInfoVO.FrameMarketInfo marketInfo : startInfoVO.getMarketList()) {
                if (isQuoteTradeType(startInfoVO, marketInfo.tradeType)) {
                    // The codes are looked up by the market's frameworkTradeType. Example: market
                    // A, id 5, codes X and Y gives "A(5)：X，Y".
                    rows.add(marketInfo.marketName + "(" + marketInfo.hqMarketID + ")："
                            + TextUtils.join("，", manager.getSupportCommodityList(marketInfo.frameworkTradeType)));
                }
            }
        }
        mLvMarket.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));

        // The empty text is rebuilt on every refresh. When the manager reports any permitted
        // commodities, they are appended, so the user sees their codes even when no market row
        // passed the filter.
        String empty = getString(R.string.hq_no_market);
        List<String> commodityIds = manager.getAllSupportCommodityList();
        if (!commodityIds.isEmpty()) {
            empty += "\n商品权限：" + TextUtils.join("，", commodityIds);
        }
        mTvEmpty.setText(empty);
    }

    /**
     * 市场的行情交易类型是否在行情能够使用的交易方式中
     */
    static boolean isQuoteTradeType(QuotationStartInfoVO startInfoVO, int tradeType) {
        // Callers must pass a non-null startInfoVO, because it is used without a check. A null
        // trade-type array means no market qualifies, and otherwise the result is true only on an
        // exact match.
        if (null != startInfoVO.getTradeTypes()) {
            for (int type : startInfoVO.getTradeTypes()) {
                if (type == tradeType) {
                    return true;
                }
            }
        }
        return false;
    }
}
