package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueCommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssuePurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 直销申购：选择发行商品，查询最大可申购数量后申购
 */
public class IssueCommodityFragment extends BusinessFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        show(R.id.tv_selected);
        show(R.id.edt_qty);
        show(R.id.btn_submit);
        return mView;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueCommodityQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(M_BusinessInfo info) {
        super.onSelect(info);
        send(new IssuePurchaseMaxQtyQueryReqVO(userID(), sessionID(), info.getPlanID()), 0);
    }

    @Override
    protected void submit() {
        if (isReady()) {
            send(new IssueApplyReqVO(userID(), sessionID(), mSelected.getPlanID(), mEdtQty.getText().toString()), 1);
        }
    }
}
