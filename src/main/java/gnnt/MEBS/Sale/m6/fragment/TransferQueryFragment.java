package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransferQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransferRevokeReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransferSureReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 转让记录：申请中的可撤销，待确认的可确认
 */
public class TransferQueryFragment extends BusinessFragment {
    @Override
    protected ReqVO getQueryReqVO() {
        return new TransferQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(final M_BusinessInfo info) {
        // Decided once and captured, so the dialog sends the request matching the status at
        // selection time.
        final boolean revoke = "1".equals(info.getStatus());
        if (revoke || "2".equals(info.getStatus())) {
            confirm(revoke ? "确定要撤销吗？" : "确定要确认吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(revoke ? new TransferRevokeReqVO(userID(), sessionID(), info.getID())
                            : new TransferSureReqVO(userID(), sessionID(), info.getID()), 1);
                }
            });
        }
    }
}
