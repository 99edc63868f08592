/*
 * Builds a single screen that shows three trust record lists, switched by a radio group:
 * applications, purchase orders and trades. The checked button decides which request getQueryReqVO
 * builds. Changing it re-queries once initial data has loaded. Selecting a record with status "1"
 * offers to revoke it, either as an application revoke or a purchase delete, depending on which
 * list is showing.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustApplyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustApplyRevokeReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustDeletePurchaseReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustPurchaseOrderQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustTradeQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 信托查询：托管申请记录（待处理的可撤销）、认购记录（待处理的可撤单）、成交记录
 */
public class TrustQueryMainFragment extends BusinessFragment {
    private RadioGroup mRgQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRgQuery = (RadioGroup) show(R.id.rg_query);
        // The default is checked before the listener is attached, so setting it does not trigger a
        // query.
        mRgQuery.check(R.id.rdBtn_trust_apply_record);
        mRgQuery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching lists re-queries only when mIsInitData is set.
                if (mIsInitData) {
                    updateData(0);
                }
            }
        });
        return mView;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        int checkedId = mRgQuery.getCheckedRadioButtonId();
        if (checkedId == R.id.rdBtn_trust_apply_record) {
            return new TrustApplyQueryReqVO(userID(), sessionID());
        } else if (checkedId == R.id.rdBtn_trust_purchase_record) {
            return new TrustPurchaseOrderQueryReqVO(userID(), sessionID());
        }
        // Any other checked id, including the trade records button, gives the trade query.
        return new TrustTradeQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(final M_BusinessInfo info) {
        // Captured at selection, so the confirmed request matches the list the record came from.
        final boolean apply = mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_apply_record;
        // Only status "1" records offer revoke. The others do nothing on selection.
        if ("1".equals(info.getStatus())) {
            confirm("确定要撤销吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(apply ? new TrustApplyRevokeReqVO(userID(), sessionID(), info.getID())
                            : new TrustDeletePurchaseReqVO(userID(), sessionID(), info.getID()), 1);
                }
            });
        }
    }
}
