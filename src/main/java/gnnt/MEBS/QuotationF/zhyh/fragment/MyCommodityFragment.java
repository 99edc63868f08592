/*
 * Lists the user's saved favourite commodities, one row for each market that has at least one
 * code. The list is rebuilt on resume and whenever the page is shown again. Codes come from the
 * JSON stored through SharedPreferenceUtils. A market's name comes from QuotationManager's start
 * info when it is loaded, and otherwise the raw market id is shown.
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
import gnnt.MEBS.QuotationF.zhyh.vo.MyCommodityVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选: the saved my-commodity codes, one row per market
 */
public class MyCommodityFragment extends BaseFragment {

    private ListView mLvMyCommodity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_fragment_list, container, false);
        ((TextView) view.findViewById(R.id.hq_tv_title)).setText("自选");
        TextView tvEmpty = (TextView) view.findViewById(R.id.hq_tv_empty);
        tvEmpty.setText(R.string.hq_no_my_commodity);
        mLvMyCommodity = (ListView) view.findViewById(R.id.hq_lv_list);
        mLvMyCommodity.setEmptyView(tvEmpty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshView();
        }
    }

    private void refreshView() {
        QuotationManager manager = QuotationManager.getInstance();
        List<String> rows = new ArrayList<>();
        // The stored list is only read when the manager reports favourites. The loop below
        // iterates what getMyCommodityVOList returns without checking it for null.
        if (manager.isHasMyCommodity(mContext)) {
            for (MyCommodityVO commodityVO : new SharedPreferenceUtils(mContext).getMyCommodityVOList()) {
                // Entries saved without a market list are skipped, so they do not break the loop.
                if (null == commodityVO.marketList) {
                    continue;
                }
                for (MyCommodityVO.MyCommodityMarket market : commodityVO.marketList) {
                    if (null != market.commodityIdList && !market.commodityIdList.isEmpty()) {
                        // The name lookup is only tried once start info exists. With no start info
                        // or no match, the row falls back to the market id.
                        QuotationStartInfoVO.FrameMarketInfo marketInfo = null == manager.getQuotationStartInfo()
                                ? null : manager.getMarketInfoById(market.marketId);
                        // Example: market id 1 named A with codes X and Y gives "A：X，Y"; an
                        // unknown id 1 gives "1：X，Y".
                        rows.add((null != marketInfo ? marketInfo.marketName : market.marketId) + "："
                                + TextUtils.join("，", market.commodityIdList));
                    }
                }
            }
        }
        // A fresh adapter is set each time. With no rows, the no-favourite text shows as the empty
        // view.
        mLvMyCommodity.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
    }
}
