/*
 * Lists delivery records and acts on a tapped record after a confirmation dialog. Status "1" sends
 * a revoke. Status "2" submits the applied quantity and then, on success, sends the delivery
 * confirmation for the same record. mSureApplyID links those two steps.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.DeliveryQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.DeliveryRevokeReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.DeliverySureReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.SubmitSumReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessRepVO;

/**
 * 交收记录：申请中的可撤销，待确认的提交数量后确认
 */
public class DeliveryQueryFragment extends BusinessFragment {
    /**
     * Set only when a quantity submission is sent. It is cleared when the follow-up is sent or
     * another record is tapped, so only the reply to a quantity submission triggers
     * DeliverySureReqVO.
     */
    private String mSureApplyID;    //已提交数量、待确认的申请

    @Override
    protected ReqVO getQueryReqVO() {
        return new DeliveryQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(final M_BusinessInfo info) {
        // Cleared first so an ID left from an earlier tap is not confirmed during a different
        // action.
        mSureApplyID = null;
        // Unlike the base version, this does not store the selection or update its text, and
        // records with any other status get no action.
        if ("1".equals(info.getStatus())) {
            confirm("确定要撤销吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(new DeliveryRevokeReqVO(userID(), sessionID(), info.getID()), 1);
                }
            });
        } else if ("2".equals(info.getStatus())) {
            confirm("确认交收数量" + info.getApplyQuantity() + "？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSureApplyID = info.getID();
                    send(new SubmitSumReqVO(userID(), sessionID(), info.getID(), info.getApplyQuantity()), 1);
                }
            });
        }
    }

    @Override
    protected void onSuccess(BusinessRepVO repVO) {
        if (mSureApplyID != null) {
            // The ID is cleared after sending, so the reply to the confirmation goes to the base
            // handling, which shows its message and reloads the list.
            send(new DeliverySureReqVO(userID(), sessionID(), mSureApplyID), 1);
            mSureApplyID = null;
        } else {
            super.onSuccess(repVO);
        }
    }
}
