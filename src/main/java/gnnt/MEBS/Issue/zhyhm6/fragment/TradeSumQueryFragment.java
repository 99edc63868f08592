/*
 * Lists traded totals per commodity and buy/sell direction as a RecordListFragment. getQueryReqVO
 * builds the request from the user and session held in MemoryData. refresh re-queries through
 * updateData(0) for three event types. onReply turns a TradeSumQueryRepVO into rows or an error
 * message through showList, and convert formats each row.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.Context;
import android.os.Bundle;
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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TradeSumQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TradeSumQueryRepVO;

/**
 * 成交统计（从查询菜单压入）：每个商品每个方向的成交数量、金额、手续费
 */
public class TradeSumQueryFragment extends RecordListFragment {
    private TradeSumListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before createView because createView takes it as an argument and
        // attaches it to lv_data.
        mAdapter = new TradeSumListAdapter(getActivity(), R.layout.im6_item_trade_sum);
        View view = createView(inflater, container, R.layout.im6_fragment_list, R.id.lv_data, mAdapter);
        QueryMainFragment.showTitle(this, view, R.string.im6_title_trade_sum);
        return view;
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Only REFRESH, SHOW and TRADE_DATA_CHANGE reload the list, so the totals are fetched when
        // the screen is shown, when the user refreshes and when trade data changes; every other
        // event type is ignored.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TradeSumQueryReqVO reqVO = new TradeSumQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof TradeSumQueryRepVO) {
            TradeSumQueryRepVO rep = (TradeSumQueryRepVO) repVO;
            // A null result object counts as success, and only a negative retcode marks failure.
            // For example, retcode -1 gives failed=true and the server message is shown; retcode 0
            // or a null result gives failed=false and no message.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            // A null result list is passed on as null rather than read further, so a reply without
            // a list body does not throw here.
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTradeSumList());
        }
    }

    private class TradeSumListAdapter extends CommonAdapter<TradeSumQueryRepVO.M_TradeSumInfo> {

        public TradeSumListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, TradeSumQueryRepVO.M_TradeSumInfo sum, int position) {
            QueryMainFragment.showCommodity(TradeSumQueryFragment.this, this, holder, sum.getCommodityID());
            holder.setText(R.id.tv_buy_sell, QueryMainFragment.getValueByID(TradeSumQueryFragment.this, R.array.im6_buy_sell, sum.getBuySell()));
            holder.setText(R.id.tv_quantity, getFormatResult(sum.getTradeQuantity(), Format.NONE));
            holder.setText(R.id.tv_amount, getFormatResult(sum.getTradeAmount(), Format.YUAN));
            holder.setText(R.id.tv_fee, getFormatResult(sum.getTradeFee(), Format.YUAN));
        }
    }
}
