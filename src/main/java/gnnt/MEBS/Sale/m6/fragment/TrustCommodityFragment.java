/*
 * Builds the trust purchase form. It lists trust commodities, asks for the maximum purchasable
 * quantity when one is selected, and sends a purchase for the chosen plan and commodity once
 * isReady passes.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustCommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustPurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TrustPurchaseReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 信托认购：选择信托商品，查询最大可认购数量后认购
 */
public class TrustCommodityFragment extends BusinessFragment {
    public TrustCommodityFragment() {
        mInput = true;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return new TrustCommodityQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(M_BusinessInfo info) {
        super.onSelect(info);
        // The maximum quantity query uses dialog type 0, while the purchase itself uses 1.
        send(new TrustPurchaseMaxQtyQueryReqVO(userID(), sessionID(), info.getPlanID()), 0);
    }

    @Override
    protected void submit() {
        if (isReady()) {
            // The quantity text is sent as entered.
            send(new TrustPurchaseReqVO(userID(), sessionID(), mSelected.getPlanID(), mSelected.getCommodityID(), mEdtQty.getText().toString()), 1);
        }
    }
}
