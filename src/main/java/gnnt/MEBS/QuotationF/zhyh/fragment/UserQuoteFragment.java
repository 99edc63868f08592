/*
 * Quote tab host: it embeds a MultiQuoteFragment as a child and registers it with QuotationManager
 * while this view lives, unregistering it in onDestroyView. Each time the view is created, or the
 * tab is shown again, it checks QuotationManager's jump data. If both a market id and a commodity
 * id are set, it opens CommodityDetailActivity on the minute line and then clears the jump data.
 */
package gnnt.MEBS.QuotationF.zhyh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.InteractionInterfaces.zhyh.FunctionKey.E_KLineOrMin;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.R;
import gnnt.MEBS.QuotationF.zhyh.activity.CommodityDetailActivity;

/**
 * 行情页面: its first page is a MultiQuoteFragment. On entry it opens the commodity that
 * QuotationManager's jump data names, then clears the jump data.
 */
public class UserQuoteFragment extends BaseFragment {

    private MultiQuoteFragment mMultiQuoteFragment;     //第一页行情

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hq_fragment_user_quote, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a configuration change, the child manager restores the earlier child. So the child
        // is looked up first and only created when absent, which keeps a second copy out of the
        // container.
        mMultiQuoteFragment = (MultiQuoteFragment) getChildFragmentManager().findFragmentById(R.id.hq_user_quote_container);
        if (null == mMultiQuoteFragment) {
            mMultiQuoteFragment = new MultiQuoteFragment();
            getChildFragmentManager().beginTransaction().add(R.id.hq_user_quote_container, mMultiQuoteFragment).commit();
        }
        QuotationManager.setMultiQuoteFragment(mMultiQuoteFragment);
        jumpToDetail();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hiding and showing this fragment does not resume the child, so the child's data is
            // refreshed directly here.
            mMultiQuoteFragment.needRefreshMarket();
            jumpToDetail();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here means QuotationManager no longer refers to a child whose view is
        // being destroyed.
        QuotationManager.setMultiQuoteFragment(null);
        super.onDestroyView();
    }

    private void jumpToDetail() {
        QuotationManager manager = QuotationManager.getInstance();
        // Both ids must be non-empty. With only one of them set, nothing happens and the jump data
        // is left as it is.
        if (!TextUtils.isEmpty(manager.getJumpMarketId()) && !TextUtils.isEmpty(manager.getJumpCommodityId())) {
            Intent intent = new Intent(mContext, CommodityDetailActivity.class);
            intent.putExtras(CommodityDetailActivity.getIntentBundle(manager.getJumpToDetailPage(),
                    manager.getJumpMarketId(), manager.getJumpCommodityId(), E_KLineOrMin.MINLINE, null, true));
            startActivity(intent);
            // The jump data is cleared after the activity starts, so the same jump does not fire
            // again on the next show or view creation.
            manager.clearJumpData();
        }
    }
}
