/*
 * Read-only BusinessFragment listing issue purchase trades; it supplies just the user and session
 * query.
 */
package gnnt.MEBS.Sale.m6.fragment;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IssueTradeQueryReqVO;

/**
 * 申购成交记录
 */
public class IssueTradeQueryFragment extends BusinessFragment {
    @Override
    protected ReqVO getQueryReqVO() {
        return new IssueTradeQueryReqVO(userID(), sessionID());
    }
}
