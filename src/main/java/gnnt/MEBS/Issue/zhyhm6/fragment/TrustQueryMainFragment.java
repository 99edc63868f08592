/*
 * Shows one of three trust record lists (apply records, purchase records, trade records) in a
 * single list view, switched by a radio group. Each list has its own adapter, and the checked
 * radio button decides both which adapter is shown and which query request getQueryReqVO builds.
 * Replies come back through onReply, which only fills a list when the reply type still matches the
 * checked button. Pending apply and purchase rows get a revoke action that sends a confirm
 * request; its reply re-runs the query so the list shows the new status.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustApplyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustApplyRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustDeletePurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseOrderQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustTradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustDeletePurchaseRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseOrderQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustTradeQueryRepVO;

/**
 * 信托查询：托管申请记录（可撤销）、认购记录（可撤单）、成交记录
 */
public class TrustQueryMainFragment extends RecordListFragment {
    /**
     * Its checked button is the shared state that getQueryReqVO, the switch listener and onReply
     * all read, so those three must agree on the same button IDs.
     */
    private RadioGroup mRgQuery;
    /**
     * All three adapters use the same item layout; each fills the same text slots with different
     * fields.
     */
    private CommonAdapter<TrustApplyQueryRepVO.M_TrustApplyInfo> mApplyAdapter;
    private CommonAdapter<TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo> mPurchaseAdapter;
    private CommonAdapter<TrustTradeQueryRepVO.M_TrustTradeInfo> mTradeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before createView because the apply adapter is the list's first adapter, passed in
        // when the view is created.
        mApplyAdapter = new CommonAdapter<TrustApplyQueryRepVO.M_TrustApplyInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final TrustApplyQueryRepVO.M_TrustApplyInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getApplyID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                // The tv_price slot holds the bill number here, not a price.
                holder.setText(R.id.tv_price, getString(R.string.im6_label_bill, getFormatResult(info.getBillID(), Format.NONE)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getApplyQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
                // A new revoke request object is made for each bound row and is filled only when
                // the action is clicked.
                bindRevoke(holder, info.getStatus(), new TrustApplyRevokeReqVO(), info.getApplyID());
            }
        };
        // Same layout as the apply list; the tv_price slot shows the trust plan number.
        mPurchaseAdapter = new CommonAdapter<TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getPurchaseID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getPurchaseQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
                // Purchases are revoked through a delete-purchase request keyed by the purchase
                // number.
                bindRevoke(holder, info.getStatus(), new TrustDeletePurchaseReqVO(), info.getPurchaseID());
            }
        };
        // Trade rows have no status and no revoke action, so tv_status carries the plan number and
        // only this adapter formats a price, in yuan with two decimals.
        mTradeAdapter = new CommonAdapter<TrustTradeQueryRepVO.M_TrustTradeInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, TrustTradeQueryRepVO.M_TrustTradeInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_trade_no, getFormatResult(info.getTradeNO(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
            }
        };
        // The list starts on the apply adapter, matching the apply button selected below.
        View view = createView(inflater, container, R.layout.im6_fragment_trust_query, R.id.lv_commodity, mApplyAdapter);
        mRgQuery = (RadioGroup) view.findViewById(R.id.rg_query);
        // Swaps the adapter to match the new button and, once mIsInitData is set, queries again
        // from the start.
        mRgQuery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the empty view first so the previous list's empty state does not stay on
                // screen while the new query runs.
                mLlEmpty.setVisibility(View.GONE);
                if (checkedId == R.id.rdBtn_trust_apply_record) {
                    mLvData.setAdapter(mApplyAdapter);
                } else if (checkedId == R.id.rdBtn_trust_purchase_record) {
                    mLvData.setAdapter(mPurchaseAdapter);
                } else {
                    mLvData.setAdapter(mTradeAdapter);
                }
                if (mIsInitData) {
                    updateData(0);
                }
            }
        });
        // Set after the listener is attached, so a selection change made here runs the listener.
        mRgQuery.check(R.id.rdBtn_trust_apply_record);
        return view;
    }

    //查询选中的记录
    @Override
    protected ReqVO getQueryReqVO() {
        ReqVO reqVO;
        // Request type follows the checked button; every branch carries the current user ID and
        // session ID from MemoryData at the time of the call.
        int checkedId = mRgQuery.getCheckedRadioButtonId();
        if (checkedId == R.id.rdBtn_trust_apply_record) {
            TrustApplyQueryReqVO applyReqVO = new TrustApplyQueryReqVO();
            applyReqVO.setUserID(MemoryData.getInstance().getUserID());
            applyReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = applyReqVO;
        } else if (checkedId == R.id.rdBtn_trust_purchase_record) {
            TrustPurchaseOrderQueryReqVO purchaseReqVO = new TrustPurchaseOrderQueryReqVO();
            purchaseReqVO.setUserID(MemoryData.getInstance().getUserID());
            purchaseReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = purchaseReqVO;
        } else {
            TrustTradeQueryReqVO tradeReqVO = new TrustTradeQueryReqVO();
            tradeReqVO.setUserID(MemoryData.getInstance().getUserID());
            tradeReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = tradeReqVO;
        }
        return reqVO;
    }

    /**
     * Delegates to QueryMainFragment.showCommodity, passing the adapter so that method can work
     * with the row's owning list.
     */
    private void bindCommodity(CommonAdapter<?> adapter, ViewHolder holder, String commodityID) {
        QueryMainFragment.showCommodity(this, adapter, holder, commodityID);
    }

    //待处理的记录可以撤销：托管申请撤销，认购撤单
    private void bindRevoke(ViewHolder holder, int status, final ReqVO reqVO, final String id) {
        // Only rows with status 1 (pending, per getStatusName) show the action; others hide it,
        // e.g. status 2 or 3 shows nothing.
        holder.setText(R.id.tv_action, getString(R.string.im6_revoke));
        holder.getView(R.id.tv_action).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // The listener is set on every bind because rows are reused, so a reused row never keeps
        // an earlier row's request or ID.
        holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the fields to fill by request type; in this class only apply-revoke and
                // purchase-delete requests reach here, so the else branch is the purchase case.
                // User and session are read at click time.
                if (reqVO instanceof TrustApplyRevokeReqVO) {
                    ((TrustApplyRevokeReqVO) reqVO).setUserID(MemoryData.getInstance().getUserID());
                    ((TrustApplyRevokeReqVO) reqVO).setSessionID(MemoryData.getInstance().getSessionID());
                    ((TrustApplyRevokeReqVO) reqVO).setApplyID(id);
                } else {
                    ((TrustDeletePurchaseReqVO) reqVO).setUserID(MemoryData.getInstance().getUserID());
                    ((TrustDeletePurchaseReqVO) reqVO).setSessionID(MemoryData.getInstance().getSessionID());
                    ((TrustDeletePurchaseReqVO) reqVO).setPurchaseID(id);
                }
                // The request is sent only after the user accepts the confirm prompt.
                confirm(getString(R.string.im6_revoke_confirm), reqVO);
            }
        });
    }

    @Override
    protected void onReply(RepVO repVO) {
        // Each query reply is used only if its tab is still checked; a late reply for a tab the
        // user already left is dropped instead of filling the wrong list.
        if (repVO instanceof TrustApplyQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_apply_record) {
            TrustApplyQueryRepVO rep = (TrustApplyQueryRepVO) repVO;
            // A reply counts as failed only when it has a result and a negative retcode: retcode
            // -1 gives failed = true and passes the message; retcode 0 or a missing result gives
            // failed = false and a null message. A missing result list is passed on as null.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mApplyAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTrustApplyList());
        } else if (repVO instanceof TrustPurchaseOrderQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_purchase_record) {
            TrustPurchaseOrderQueryRepVO rep = (TrustPurchaseOrderQueryRepVO) repVO;
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mPurchaseAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTrustPurchaseList());
        } else if (repVO instanceof TrustTradeQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_trade_record) {
            TrustTradeQueryRepVO rep = (TrustTradeQueryRepVO) repVO;
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mTradeAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTrustTradeList());
        } else if (repVO instanceof TrustApplyRevokeRepVO && ((TrustApplyRevokeRepVO) repVO).getResult() != null) {
            showMessage(((TrustApplyRevokeRepVO) repVO).getResult().getRetMessage());
            updateData(0);
        } else if (repVO instanceof TrustDeletePurchaseRepVO && ((TrustDeletePurchaseRepVO) repVO).getResult() != null) {
            showMessage(((TrustDeletePurchaseRepVO) repVO).getResult().getRetMessage());
            updateData(0);
        }
    }
}
