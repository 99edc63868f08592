/*
 * Read-only BusinessFragment listing special placement orders; it only supplies the query, built
 * from the user and session IDs.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueSpecAssignOrderQueryReqVO;

/**
 * 特殊配售清单
 */
public class IssueSpecAssignQueryFragment extends BusinessFragment {
    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueSpecAssignOrderQueryReqVO(userID(), sessionID());
    }
}
