/*
 * Lists the user's subscription trade records: commodity, trade number, plan ID, price, quantity
 * and time. RecordListFragment asks getQueryReqVO for the request on show, refresh and pull, and
 * routes each reply to onReply. onReply fills the adapter built in onCreateView.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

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
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueTradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueTradeQueryRepVO;

/**
 * 申购成交记录
 */
public class IssueTradeQueryFragment extends RecordListFragment {
    private CommonAdapter<IssueTradeQueryRepVO.M_IssueTradeInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueTradeQueryRepVO.M_IssueTradeInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueTradeQueryRepVO.M_IssueTradeInfo info, int position) {
                // The commodity name falls back to the ID when no name is known, and a long name
                // shows a toast on click.
                QueryMainFragment.showCommodity(IssueTradeQueryFragment.this, this, holder, info.getCommodityID());
                // The number slot shows the trade number with the trade-number label.
                holder.setText(R.id.tv_no, getString(R.string.im6_label_trade_no, getFormatResult(info.getTradeNO(), Format.NONE)));
                // The status slot of the shared layout is reused for the issue plan ID.
                holder.setText(R.id.tv_status, getString(R.string.im6_label_plan, getFormatResult(info.getIssuePlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
            }
        };
        return createView(inflater, container, R.layout.im6_fragment_record_list, R.id.lv_commodity, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        IssueTradeQueryReqVO reqVO = new IssueTradeQueryReqVO();
        // User and session are read when the request is built, so a refresh after a new login uses
        // the new session.
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueTradeQueryRepVO) {
            IssueTradeQueryRepVO rep = (IssueTradeQueryRepVO) repVO;
            // Success is assumed unless a result exists with a negative code. A reply with no
            // result block fills the list from the result list.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            // When the result list is null, showList receives null and shows the empty view.
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getIssueTradeList());
        }
    }
}
