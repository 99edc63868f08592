/*
 * Lists ratio allocations the user may take up, lets one be chosen, queries its maximum quantity
 * and confirms a quantity, through the ChooseFragment hooks. onReply sends list replies to
 * showList, maximum-quantity replies to showMaxQty, and confirm replies to onSubmitted. A
 * successful confirm also reloads the allocation list.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignSureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignSureRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignMaxQtyQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 比例配售清单：选择配售，查询最大可配售数量后确认配售
 */
public class IssueRatioAssignQueryFragment extends ChooseFragment<IssueRatioAssignQueryRepVO.M_RatioAssignInfo> {
    private CommonAdapter<IssueRatioAssignQueryRepVO.M_RatioAssignInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueRatioAssignQueryRepVO.M_RatioAssignInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueRatioAssignQueryRepVO.M_RatioAssignInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getAssignID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                // The numeric status is shown through CommodityInfoUtil, the same lookup the
                // subscription record list uses.
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getAssignQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_date, getFormatResult(info.getStartDate(), Format.NONE), getFormatResult(info.getEndDate(), Format.NONE)));
                showChoose(holder, info);
            }
        };
        // The list is not loaded here; the first query starts wherever the base class starts it.
        return createView(inflater, container, R.layout.im6_fragment_purchase, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        IssueRatioAssignQueryReqVO reqVO = new IssueRatioAssignQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected String getName(IssueRatioAssignQueryRepVO.M_RatioAssignInfo info) {
        // Labels the chosen allocation by commodity name plus allocation ID.
        return info.getCommodityName() + " " + info.getAssignID();
    }

    //选择配售后查询最大可配售数量
    @Override
    protected ReqVO getSelectReqVO(IssueRatioAssignQueryRepVO.M_RatioAssignInfo info) {
        IssueRatioAssignMaxQtyQueryReqVO reqVO = new IssueRatioAssignMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // The maximum quantity is asked for per allocation ID.
        reqVO.setAssignID(info.getAssignID());
        return reqVO;
    }

    @Override
    protected ReqVO getSubmitReqVO() {
        IssueRatioAssignSureReqVO reqVO = new IssueRatioAssignSureReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // Expects an allocation to be chosen: mSelected is read without a null check.
        reqVO.setAssignID(mSelected.getAssignID());
        // The typed text is converted to a long, so "50" is sent as 50. The conversion's result
        // for non-numeric text depends on StrConvertTool.
        reqVO.setAssignQuantity(StrConvertTool.strToLong(mEdtQty.getText().toString()));
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueRatioAssignQueryRepVO) {
            IssueRatioAssignQueryRepVO rep = (IssueRatioAssignQueryRepVO) repVO;
            // A missing result is shown as success, and a missing result list passes null.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getRatioAssignList());
        } else if (repVO instanceof IssueRatioAssignMaxQtyQueryRepVO) {
            IssueRatioAssignMaxQtyQueryRepVO.IssueRatioAssignMaxQtyQueryResult result = ((IssueRatioAssignMaxQtyQueryRepVO) repVO).getResult();
            // A null result leaves the maximum quantity display unchanged.
            if (result != null) {
                showMaxQty(result.getRetcode(), result.getRetMessage(), result.getMaxQuantity());
            }
        } else if (repVO instanceof IssueRatioAssignSureRepVO) {
            // 确认成功后刷新配售清单和最大可配售数量
            IssueRatioAssignSureRepVO.IssueRatioAssignSureResult result = ((IssueRatioAssignSureRepVO) repVO).getResult();
            if (result != null) {
                // Only a retcode of 0 or more reloads the list. onSubmitted is called after both
                // success and failure.
                if (result.getRetcode() >= 0) {
                    updateData(0);
                }
                onSubmitted(result.getRetcode(), result.getRetMessage());
            }
        }
    }
}
