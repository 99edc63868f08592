/*
 * Read-only BusinessFragment listing special placement trades; it only supplies the query, built
 * from the user and session IDs.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueSpecAssignTradeQueryReqVO;

/**
 * 特殊配售成交记录
 */
public class IssueSpecAssignTradeQueryFragment extends BusinessFragment {
    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueSpecAssignTradeQueryReqVO(userID(), sessionID());
    }
}
