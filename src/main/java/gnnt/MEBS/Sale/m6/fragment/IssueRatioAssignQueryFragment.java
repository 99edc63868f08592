/*
 * Ratio placement list built on BusinessFragment. It loads the placements and queries the maximum
 * placeable quantity when one is selected. After isReady passes, it confirms the placement.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueRatioAssignQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueRatioAssignMaxQtyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueRatioAssignSureReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.BusinessQueryRepVO.M_BusinessInfo;

/**
 * 比例配售清单：选择配售，查询最大可配售数量后确认配售
 */
public class IssueRatioAssignQueryFragment extends BusinessFragment {
    public IssueRatioAssignQueryFragment() {
        mInput = true;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueRatioAssignQueryReqVO(userID(), sessionID());
    }

    @Override
    protected void onSelect(M_BusinessInfo info) {
        super.onSelect(info);
        // Unlike the issue purchase screen, this keys on getID rather than getPlanID, for both
        // this query and the confirm in submit.
        send(new IssueRatioAssignMaxQtyQueryReqVO(userID(), sessionID(), info.getID()), 0);
    }

    @Override
    protected void submit() {
        if (isReady()) {
            // Sent only when isReady returns true; the quantity goes as the raw edit text.
            send(new IssueRatioAssignSureReqVO(userID(), sessionID(), mSelected.getID(), mEdtQty.getText().toString()), 1);
        }
    }
}
