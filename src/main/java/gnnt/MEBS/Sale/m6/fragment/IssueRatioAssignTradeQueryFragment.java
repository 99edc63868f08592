/*
 * Read-only BusinessFragment listing ratio placement trades; it only supplies the query, built
 * from the user and session IDs.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueRatioTradeQueryReqVO;

/**
 * 比例配售成交记录
 */
public class IssueRatioAssignTradeQueryFragment extends BusinessFragment {
    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueRatioTradeQueryReqVO(userID(), sessionID());
    }
}
