/*
 * Lists the user's delivery applications and lets each row be revoked or confirmed, depending on
 * its status. getQueryReqVO builds the list query from the session in MemoryData. onReply
 * dispatches on the reply type: a list reply fills the adapter, and revoke or confirm replies show
 * their message and reload. Confirming takes two requests: the dialog sends the confirmed quantity
 * first, and only a successful reply to that sends the confirm for the application saved in
 * mSureApplyID. showApply is a package-visible static helper that takes the page and adapter as
 * parameters, so it reads no state of this fragment.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliveryQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliveryRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.DeliverySureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.SubmitSumReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliveryRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.DeliverySureRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.SubmitSumRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 提货记录：申请中的可撤销；待确认的先提交确认数量（submit_num）再确认
 */
public class DeliveryQueryFragment extends RecordListFragment {
    public static final String TAG = "DeliveryQueryFragment";
    /**
     * Status codes come from each reply row; showApply shows neither revoke nor confirm for any
     * status other than these two.
     */
    static final int STATUS_APPLIED = 1;    //申请中：可撤销
    static final int STATUS_TO_CONFIRM = 2; //待确认：可确认

    private DeliveryListAdapter mAdapter;
    /**
     * Links the quantity request to the confirm request that follows it: it is written when OK is
     * pressed and read when the SubmitSumRepVO reply arrives. It holds one ID at a time, so a
     * later dialog overwrites an earlier one.
     */
    private String mSureApplyID;            //提交数量后要确认的申请

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created with the view, and onReply always fills whichever adapter the
        // current view owns.
        mAdapter = new DeliveryListAdapter(getActivity(), R.layout.im6_item_apply);
        return createView(inflater, container, R.layout.im6_fragment_list, R.id.lv_data, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        // The query carries only user and session, with no filter or paging fields.
        DeliveryQueryReqVO reqVO = new DeliveryQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    /**
     * 申请记录（提货、转让）共有的列；按状态显示操作：申请中可撤销，待确认可确认，其余都不可操作
     */
    static void showApply(BaseFragment page, CommonAdapter<?> adapter, ViewHolder holder, String commodityID, String applyID, int status,
                          long quantity, String time) {
        QueryMainFragment.showCommodity(page, adapter, holder, commodityID);
        holder.setText(R.id.tv_apply_id, adapter.getFormatResult(applyID, Format.NONE));
        // The status text is looked up in the im6_apply_status array using the numeric status.
        holder.setText(R.id.tv_status, QueryMainFragment.getValueByID(page, R.array.im6_apply_status, status));
        holder.setText(R.id.tv_quantity, adapter.getFormatResult(quantity, Format.NONE));
        holder.setText(R.id.tv_time, adapter.getFormatResult(time, Format.NONE));
        // Both buttons are set for every row, in both directions. For status 1 only revoke is
        // visible, for 2 only confirm, and for a value such as 3 both are hidden.
        holder.getView(R.id.tv_revoke).setVisibility(status == STATUS_APPLIED ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_sure).setVisibility(status == STATUS_TO_CONFIRM ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof DeliveryQueryRepVO) {
            DeliveryQueryRepVO rep = (DeliveryQueryRepVO) repVO;
            // Only a present result with a negative retcode counts as failure. A missing result is
            // shown as a success with no message.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            // A missing result list passes null to showList instead of an empty list.
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getDeliveryList());
        } else if (repVO instanceof SubmitSumRepVO) {
            SubmitSumRepVO.SubmitSumResult result = ((SubmitSumRepVO) repVO).getResult();
            // A retcode of 0 or more means the quantity was accepted. Only then is the confirm
            // sent, for the ID saved when the dialog's OK was pressed.
            if (result != null && result.getRetcode() >= 0) {
                // 数量已提交，确认该申请
                DeliverySureReqVO reqVO = new DeliverySureReqVO();
                reqVO.setUserID(MemoryData.getInstance().getUserID());
                reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                reqVO.setDeliveryApplyID(mSureApplyID);
                send(reqVO, 1);
            } else if (result != null) {
                showMessage(result.getRetMessage());
            }
        } else if (repVO instanceof DeliveryRevokeRepVO && ((DeliveryRevokeRepVO) repVO).getResult() != null) {
            showMessage(((DeliveryRevokeRepVO) repVO).getResult().getRetMessage());
            // Reloading makes each row's status and visible button match the server after the
            // action.
            updateData(0);
        } else if (repVO instanceof DeliverySureRepVO && ((DeliverySureRepVO) repVO).getResult() != null) {
            showMessage(((DeliverySureRepVO) repVO).getResult().getRetMessage());
            updateData(0);
        }
    }

    /**
     * Binds one M_DeliveryInfo per row: the shared application columns through showApply, plus the
     * warehouse ID.
     */
    private class DeliveryListAdapter extends CommonAdapter<DeliveryQueryRepVO.M_DeliveryInfo> {

        public DeliveryListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, final DeliveryQueryRepVO.M_DeliveryInfo info, int position) {
            showApply(DeliveryQueryFragment.this, this, holder, info.getCommodityID(), info.getDeliveryApplyID(), info.getStatus(),
                    info.getApplyQuantity(), info.getTime());
            holder.setText(R.id.tv_extra, getFormatResult(info.getWarehouseID(), Format.NONE));
            // Listeners are reattached on every bind, and each captures the final info of its own
            // row.
            holder.getView(R.id.tv_revoke).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeliveryRevokeReqVO reqVO = new DeliveryRevokeReqVO();
                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    reqVO.setDeliveryApplyID(info.getDeliveryApplyID());
                    // The revoke request is passed to confirm together with the revoke prompt
                    // instead of being sent directly.
                    confirm(getString(R.string.im6_revoke_confirm), reqVO);
                }
            });
            holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 输入确认数量（预填申请数量）
                    final EditText edtNumber = new EditText(getActivity());
                    // TYPE_CLASS_NUMBER gives a digits-only keyboard. The field can still be
                    // cleared, and an empty value is not rejected here.
                    edtNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Prefilled with the applied quantity, so an application for 100 opens with
                    // "100".
                    edtNumber.setText(String.valueOf(info.getApplyQuantity()));
                    AlertDialog dialog = (AlertDialog) DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title),
                            getString(R.string.im6_sure_number), getString(R.string.im6_ok), getString(R.string.im6_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The ID must be stored before sending, because the
                                    // SubmitSumRepVO handler reads it to build the confirm
                                    // request.
                                    mSureApplyID = info.getDeliveryApplyID();
                                    SubmitSumReqVO reqVO = new SubmitSumReqVO();
                                    reqVO.setUserID(MemoryData.getInstance().getUserID());
                                    reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                                    reqVO.setDeliveryApplyID(mSureApplyID);
                                    // The quantity is sent as trimmed text, not parsed to a
                                    // number.
                                    reqVO.setNumber(edtNumber.getText().toString().trim());
                                    send(reqVO, 1);
                                }
                            }, null, -1);
                    // The input field is attached to the dialog before show, so it appears inside
                    // the dialog.
                    dialog.setView(edtNumber);
                    dialog.show();
                }
            });
        }
    }
}
