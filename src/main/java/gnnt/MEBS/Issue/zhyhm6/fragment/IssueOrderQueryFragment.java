/*
 * Lists the user's subscription applications with their status and lets pending ones be cancelled.
 * getQueryReqVO sends only user and session. onReply fills the list from an IssueApplyQueryRepVO.
 * For an IssueDeletePurchaseRepVO it shows the message if there is one and reloads. A cancel
 * request is passed to confirm with the revoke prompt.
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
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueApplyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueDeletePurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueDeletePurchaseRepVO;

/**
 * 申购记录：待处理的申购确认后可撤单
 */
public class IssueOrderQueryFragment extends RecordListFragment {
    private CommonAdapter<IssueApplyQueryRepVO.M_ApplyInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueApplyQueryRepVO.M_ApplyInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final IssueApplyQueryRepVO.M_ApplyInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getApplyID(), Format.NONE)));
                // CommodityInfoUtil turns the numeric status into display text.
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getApplyPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getApplyQTY(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getApplyTime(), Format.NONE)));
                // 待处理的申购可以撤单
                holder.setText(R.id.tv_action, getString(R.string.im6_revoke));
                // Visibility is set for every row in both directions; any status except 1 hides
                // the action.
                holder.getView(R.id.tv_action).setVisibility(info.getStatus() == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IssueDeletePurchaseReqVO reqVO = new IssueDeletePurchaseReqVO();
                        reqVO.setUserID(MemoryData.getInstance().getUserID());
                        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                        // The request uses the apply ID of the row captured when it was bound.
                        reqVO.setApplyID(info.getApplyID());
                        confirm(getString(R.string.im6_revoke_confirm), reqVO);
                    }
                });
            }
        };
        // Uses the record-list layout and lv_commodity as its list view, not the im6_fragment_list
        // layout used by the delivery and holding screens.
        return createView(inflater, container, R.layout.im6_fragment_record_list, R.id.lv_commodity, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        IssueApplyQueryReqVO reqVO = new IssueApplyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueDeletePurchaseRepVO) {
            // 撤单结果：显示信息并重新查询
            IssueDeletePurchaseRepVO deleteRepVO = (IssueDeletePurchaseRepVO) repVO;
            if (deleteRepVO.getResult() != null) {
                showMessage(deleteRepVO.getResult().getRetMessage());
            }
            // The list reloads even when the cancel reply has no result. The delivery screen, by
            // contrast, ignores such a reply.
            updateData(0);
        } else if (repVO instanceof IssueApplyQueryRepVO) {
            IssueApplyQueryRepVO rep = (IssueApplyQueryRepVO) repVO;
            // Only a present result with a negative retcode counts as failure, and a missing list
            // passes null.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getApplyList());
        }
    }
}
