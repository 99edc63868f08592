/*
 * Turns BusinessFragment into the issue purchase screen. It loads the issued commodities, asks for
 * the maximum purchasable quantity each time one is selected, and sends a purchase for the
 * selected plan.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueCommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssuePurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 直销申购：选择发行商品，查询最大可申购数量后申购
 */
public class IssueCommodityFragment extends BusinessFragment {
    public IssueCommodityFragment() {
        // Enables the base class's input mode; the trade-record screens do not set it.
        mInput = true;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueCommodityQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(M_BusinessInfo info) {
        super.onSelect(info);
        // The plan ID keys both the max-quantity query, sent with 0, and the apply in submit, sent
        // with 1 only after isReady passes; the quantity is sent as the text was typed.
        send(new IssuePurchaseMaxQtyQueryReqVO(userID(), sessionID(), info.getPlanID()), 0);
    }

    @Override
    protected void submit() {
        if (isReady()) {
            send(new IssueApplyReqVO(userID(), sessionID(), mSelected.getPlanID(), mEdtQty.getText().toString()), 1);
        }
    }
}
