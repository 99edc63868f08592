/*
 * Lists the user's trade records for assignments: commodity, assignment number, price, quantity
 * and time. RecordListFragment sends the request from getQueryReqVO on show, refresh and pull,
 * then passes each reply to onReply. onReply fills the rows through showList.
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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueSpecAssignTradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueSpecAssignTradeQueryRepVO;

/**
 * 特殊配售成交记录
 */
public class IssueSpecAssignTradeQueryFragment extends RecordListFragment {
    private CommonAdapter<IssueSpecAssignTradeQueryRepVO.M_SpecTradeInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueSpecAssignTradeQueryRepVO.M_SpecTradeInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueSpecAssignTradeQueryRepVO.M_SpecTradeInfo info, int position) {
                // The shared helper shows the commodity name, falling back to the ID when no name
                // is known, and adds a toast when the name is too long.
                QueryMainFragment.showCommodity(IssueSpecAssignTradeQueryFragment.this, this, holder, info.getCommodityID());
                // The status slot of the shared row layout holds the assignment number under the
                // plan label; this row never writes tv_no.
                holder.setText(R.id.tv_status, getString(R.string.im6_label_plan, getFormatResult(info.getAssignID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getQuantity(), Format.INTEGER)));
                // The time label takes a single time value.
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
            }
        };
        return createView(inflater, container, R.layout.im6_fragment_record_list, R.id.lv_commodity, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        // The request carries only the user and session read from MemoryData.
        IssueSpecAssignTradeQueryReqVO reqVO = new IssueSpecAssignTradeQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueSpecAssignTradeQueryRepVO) {
            IssueSpecAssignTradeQueryRepVO rep = (IssueSpecAssignTradeQueryRepVO) repVO;
            // Only a present result with a code below zero counts as failure. In that case the
            // message is shown and the list is emptied.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            // A null result list gives an empty list rather than an error.
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getSpecTradeList());
        }
    }
}
