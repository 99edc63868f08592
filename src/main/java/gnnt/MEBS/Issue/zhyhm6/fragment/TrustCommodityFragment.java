/*
 * Lets the user pick a trust product and subscribe to it through the ChooseFragment flow.
 * getQueryReqVO loads the product list. Selecting a product sends the maximum-quantity query built
 * in getSelectReqVO, and submitting builds a purchase request from the selected item and the
 * quantity field. onReply sends the product list to showList, the maximum-quantity result to
 * showMaxQty and the purchase result to onSubmitted.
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
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustCommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustCommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseMaxQtyQueryRepVO;

/**
 * 信托产品认购：选择产品，查询最大可认购数量后认购
 */
public class TrustCommodityFragment extends ChooseFragment<TrustCommodityQueryRepVO.M_TrustCommodityInfo> {
    private CommonAdapter<TrustCommodityQueryRepVO.M_TrustCommodityInfo> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each row shows the name, ID, plan ID, the unit price as YUAN and the allowed quantity
        // range as integers. showChoose then marks whether that row is the chosen one.
        mAdapter = new CommonAdapter<TrustCommodityQueryRepVO.M_TrustCommodityInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, TrustCommodityQueryRepVO.M_TrustCommodityInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty_range, getFormatResult(info.getMinQuantity(), Format.INTEGER), getFormatResult(info.getMaxQuantity(), Format.INTEGER)));
                showChoose(holder, info);
            }
        };
        return createView(inflater, container, R.layout.im6_fragment_purchase, mAdapter);
    }

    @Override
    protected ReqVO getQueryReqVO() {
        TrustCommodityQueryReqVO reqVO = new TrustCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected String getName(TrustCommodityQueryRepVO.M_TrustCommodityInfo info) {
        // The label joins the commodity name and the plan ID with a space, the same way as on the
        // trust apply screen.
        return info.getCommodityName() + " " + info.getTrustPlanID();
    }

    //选择产品后查询最大可认购数量
    @Override
    protected ReqVO getSelectReqVO(TrustCommodityQueryRepVO.M_TrustCommodityInfo info) {
        TrustPurchaseMaxQtyQueryReqVO reqVO = new TrustPurchaseMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // This query identifies the product only by its plan ID, while the purchase request sends
        // both the plan ID and the commodity ID.
        reqVO.setTrustPlanID(info.getTrustPlanID());
        return reqVO;
    }

    @Override
    protected ReqVO getSubmitReqVO() {
        TrustPurchaseReqVO reqVO = new TrustPurchaseReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // mSelected is read at submit time, so the purchase goes to whichever product is selected
        // when the user submits.
        reqVO.setTrustPlanID(mSelected.getTrustPlanID());
        reqVO.setCommodityID(mSelected.getCommodityID());
        // The quantity is sent as the raw field text without being parsed to a number here.
        reqVO.setPurchaseQTY(mEdtQty.getText().toString());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof TrustCommodityQueryRepVO) {
            TrustCommodityQueryRepVO rep = (TrustCommodityQueryRepVO) repVO;
            // Only a negative retcode counts as failure; a missing result is treated as a
            // successful list.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getTrustCommodityList());
        } else if (repVO instanceof TrustPurchaseMaxQtyQueryRepVO) {
            TrustPurchaseMaxQtyQueryRepVO.TrustPurchaseMaxQtyQueryResult result = ((TrustPurchaseMaxQtyQueryRepVO) repVO).getResult();
            // With a null result, showMaxQty is not called at all.
            if (result != null) {
                // The retcode and message are passed along with the quantity, so showMaxQty
                // decides between the success and failure display.
                showMaxQty(result.getRetcode(), result.getRetMessage(), result.getMaxQuantity());
            }
        } else if (repVO instanceof TrustPurchaseRepVO) {
            // 认购成功后刷新最大可认购数量
            TrustPurchaseRepVO.TrustPurchaseResult result = ((TrustPurchaseRepVO) repVO).getResult();
            if (result != null) {
                // Success and failure both go to onSubmitted with the retcode and message; a null
                // result skips the call.
                onSubmitted(result.getRetcode(), result.getRetMessage());
            }
        }
    }
}
