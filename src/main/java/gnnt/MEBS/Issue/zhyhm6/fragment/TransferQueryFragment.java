/*
 * Lists transfer applications and lets the user revoke or confirm each one. getQueryReqVO supplies
 * the list request, and onReply routes each reply type. The row buttons build revoke or sure
 * requests keyed by the row's transfer apply ID and pass them to confirm. After a revoke or sure
 * reply, the message is shown and updateData(0) re-queries the list.
 * DeliveryQueryFragment.showApply fills the shared part of each row.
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
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TransferSureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TransferSureRepVO;

/**
 * 转让记录：申请中的可撤销，待确认的可确认（操作规则同提货记录）
 */
public class TransferQueryFragment extends RecordListFragment {
    public static final String TAG = "TransferQueryFragment";

    private TransferListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new TransferListAdapter(getActivity(), R.layout.im6_item_apply);
        return createView(inflater, container, R.layout.im6_fragment_list, R.id.lv_data, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TransferQueryReqVO reqVO = new TransferQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof TransferQueryRepVO) {
            TransferQueryRepVO rep = (TransferQueryRepVO) repVO;
            // This uses the same failure rule as the other record lists: only a negative retcode
            // counts as failure, and a missing result counts as success.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTransferList());
        } else if (repVO instanceof TransferRevokeRepVO && ((TransferRevokeRepVO) repVO).getResult() != null) {
            showMessage(((TransferRevokeRepVO) repVO).getResult().getRetMessage());
            // The list is reloaded whatever the retcode, so after a failed revoke the rows still
            // show the server's current status.
            updateData(0);
        } else if (repVO instanceof TransferSureRepVO && ((TransferSureRepVO) repVO).getResult() != null) {
            showMessage(((TransferSureRepVO) repVO).getResult().getRetMessage());
            updateData(0);
        }
    }

    private class TransferListAdapter extends CommonAdapter<TransferQueryRepVO.M_TransferInfo> {

        public TransferListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final TransferQueryRepVO.M_TransferInfo info, int position) {
            DeliveryQueryFragment.showApply(TransferQueryFragment.this, this, holder, info.getCommodityID(), info.getTransferApplyID(),
                    info.getStatus(), info.getTransferQuantity(), info.getTime());
            // The generic extra label and value pair carries the transfer fund, formatted as YUAN.
            holder.setText(R.id.tv_extra_label, getString(R.string.im6_transfer_fund));
            holder.setText(R.id.tv_extra, getFormatResult(info.getFund(), Format.YUAN));
            holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferRevokeReqVO reqVO = new TransferRevokeReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setTransferApplyID(info.getTransferApplyID());
                    // Revoke goes through confirm with a generic prompt, and its reply comes back
                    // through onReply as a TransferRevokeRepVO.
                    confirm(getString(R.string.im6_revoke_confirm), reqVO);
                }
            });
            holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferSureReqVO reqVO = new TransferSureReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setTransferApplyID(info.getTransferApplyID());
                    // Sure works the same way as revoke: it is keyed by the same apply ID, and its
                    // reply comes back through onReply as a TransferSureRepVO.
                    confirm(getString(R.string.im6_sure_confirm), reqVO);
                }
            });
        }
    }
}
